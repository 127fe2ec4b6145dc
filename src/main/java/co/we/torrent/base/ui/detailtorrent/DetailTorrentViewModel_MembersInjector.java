/*
 * Assigns DetailTorrentViewModel's userRepository field directly, so the view model holds the very
 * IapUserStatus object passed in.
 */
package co.we.torrent.base.ui.detailtorrent;

import co.we.torrent.app.billing.IapUserStatus;

import dagger.internal.InjectedFieldSignature;

public final class DetailTorrentViewModel_MembersInjector {
  @InjectedFieldSignature("co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel.userRepository")
  public static void injectUserRepository(DetailTorrentViewModel instance, IapUserStatus userRepository) {
    instance.userRepository = userRepository;
  }
}
