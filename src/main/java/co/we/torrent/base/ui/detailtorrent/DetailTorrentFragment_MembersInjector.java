/*
 * Sets DetailTorrentFragment's mainSettings field in place; the string in @InjectedFieldSignature
 * names that field and must follow any rename of it.
 */
package co.we.torrent.base.ui.detailtorrent;

import co.we.torrent.app.ui.main.UnmeteredPolicy;

import dagger.internal.InjectedFieldSignature;

public final class DetailTorrentFragment_MembersInjector {
  @InjectedFieldSignature("co.we.torrent.base.ui.detailtorrent.DetailTorrentFragment.mainSettings")
  public static void injectMainSettings(DetailTorrentFragment instance, UnmeteredPolicy mainSettings) {
    instance.mainSettings = mainSettings;
  }
}
