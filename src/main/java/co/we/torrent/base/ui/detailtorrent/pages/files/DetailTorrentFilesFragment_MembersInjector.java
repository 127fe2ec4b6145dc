/*
 * Stores the passed IapUserStatus into DetailTorrentFilesFragment's userRepository. The field
 * signature string must name that field exactly, package and class included.
 */
package co.we.torrent.base.ui.detailtorrent.pages.files;

import co.we.torrent.app.billing.IapUserStatus;

import dagger.internal.InjectedFieldSignature;

public final class DetailTorrentFilesFragment_MembersInjector {
  @InjectedFieldSignature("co.we.torrent.base.ui.detailtorrent.pages.files.DetailTorrentFilesFragment.userRepository")
  public static void injectUserRepository(DetailTorrentFilesFragment instance, IapUserStatus userRepository) {
    instance.userRepository = userRepository;
  }
}
