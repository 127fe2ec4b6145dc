/*
 * Assigns ProxySettingsFragment's userRepository in place, replacing any earlier value; the field
 * signature string records which field that is.
 */
package co.we.torrent.base.ui.settings.sections;

import co.we.torrent.app.billing.IapUserStatus;

import dagger.internal.InjectedFieldSignature;

public final class ProxySettingsFragment_MembersInjector {
  @InjectedFieldSignature("co.we.torrent.base.ui.settings.sections.ProxySettingsFragment.userRepository")
  public static void injectUserRepository(ProxySettingsFragment instance, IapUserStatus userRepository) {
    instance.userRepository = userRepository;
  }
}
