/*
 * Receives two injected fields, IapUserStatus and AdsManager, each set on its own by
 * SettingsFragment_MembersInjector and null until then.
 */
package co.we.torrent.base.ui.settings;

import co.we.torrent.app.billing.IapUserStatus;
import co.we.torrent.app.feature.ads.AdsManager;

import javax.inject.Inject;

/**
 * The torrent screen itself is not part of this code: this holds only what AppComponent injects
 * into it.
 */
public class SettingsFragment {
  @Inject IapUserStatus userRepository;

  @Inject AdsManager adsManager;
}
