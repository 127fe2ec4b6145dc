/*
 * Writes the passed IapUserStatus into BehaviorSettingsFragment's userRepo; renaming that field
 * means changing the signature string here as well.
 */
package co.we.torrent.base.ui.settings.sections;

import co.we.torrent.app.billing.IapUserStatus;

import dagger.internal.InjectedFieldSignature;

public final class BehaviorSettingsFragment_MembersInjector {
  @InjectedFieldSignature("co.we.torrent.base.ui.settings.sections.BehaviorSettingsFragment.userRepo")
  public static void injectUserRepo(BehaviorSettingsFragment instance, IapUserStatus userRepo) {
    instance.userRepo = userRepo;
  }
}
