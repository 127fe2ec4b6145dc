/*
 * Declares the child graph for the main screen: the three fragments it fills, the MainPresenter it
 * hands out, and the list presenters keyed by list type. MainModule supplies the keyed entries,
 * and the @Main scope keeps one presenter per key for each child instance.
 */
package co.we.torrent.di.app;

import co.we.torrent.di.scopes.Main;
import co.we.torrent.presentation.main.presenter.MainPresenter;
import co.we.torrent.presentation.main.presenter.TorrentsPresenter;
import co.we.torrent.presentation.main.ui.MainFragment;
import co.we.torrent.presentation.main.ui.TorrentsFragment;
import co.we.torrent.presentation.settings.SettingsFragment;

import dagger.Subcomponent;

import java.util.Map;

@Main
@Subcomponent(modules = {MainModule.class})
public interface MainComponent {
  void inject(MainFragment mainFragment);

  void inject(TorrentsFragment torrentsFragment);

  void inject(SettingsFragment settingsFragment);

  MainPresenter getMainPresenter();

  // Keys are TorrentListType int constants, with one entry per @IntoMap method in MainModule. A
  // list type without such a method has no entry.
  Map<Integer, TorrentsPresenter> presenters();
}
