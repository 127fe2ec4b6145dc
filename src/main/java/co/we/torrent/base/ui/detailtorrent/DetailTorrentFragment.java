/*
 * The injected UnmeteredPolicy lives in mainSettings, which DetailTorrentFragment_MembersInjector
 * assigns directly and which therefore needs package visibility.
 */
package co.we.torrent.base.ui.detailtorrent;

import co.we.torrent.app.ui.main.UnmeteredPolicy;

import javax.inject.Inject;

/**
 * The torrent screen itself is not part of this code: this holds only what AppComponent injects
 * into it.
 */
public class DetailTorrentFragment {
  @Inject UnmeteredPolicy mainSettings;
}
