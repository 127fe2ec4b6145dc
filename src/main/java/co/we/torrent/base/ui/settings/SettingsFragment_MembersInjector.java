/*
 * Fills SettingsFragment's two @Inject fields by direct assignment, with one static method each.
 * The methods share no state, so they may run in any order, and each leaves the other field
 * untouched.
 */
package co.we.torrent.base.ui.settings;

import co.we.torrent.app.billing.IapUserStatus;
import co.we.torrent.app.feature.ads.AdsManager;

import dagger.internal.InjectedFieldSignature;

public final class SettingsFragment_MembersInjector {
  @InjectedFieldSignature("co.we.torrent.base.ui.settings.SettingsFragment.userRepository")
  public static void injectUserRepository(SettingsFragment instance, IapUserStatus userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("co.we.torrent.base.ui.settings.SettingsFragment.adsManager")
  public static void injectAdsManager(SettingsFragment instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
