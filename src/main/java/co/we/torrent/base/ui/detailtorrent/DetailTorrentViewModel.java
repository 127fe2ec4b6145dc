/*
 * Its one injected field, userRepository, is package-visible so that its members injector can
 * assign it.
 */
package co.we.torrent.base.ui.detailtorrent;

import co.we.torrent.app.billing.IapUserStatus;

import javax.inject.Inject;

/**
 * The torrent screen itself is not part of this code: this holds only what AppComponent injects
 * into it.
 */
public class DetailTorrentViewModel {
  @Inject IapUserStatus userRepository;
}
