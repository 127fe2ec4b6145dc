/*
 * Contributes three TorrentsPresenter entries to an Integer-keyed map, one per list type. Each
 * method builds its presenter from the shared router and fab repository plus its own type
 * constant. @Main caches each entry once per main component.
 */
package co.we.torrent.di.app;

import co.we.torrent.di.scopes.Main;
import co.we.torrent.models.TorrentListType;
import co.we.torrent.navigation.AppRouter;
import co.we.torrent.presentation.main.FabRepository;
import co.we.torrent.presentation.main.presenter.TorrentsPresenter;

import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

@dagger.Module
public class MainModule {

  @IntoMap
  @IntKey(TorrentListType.ALL)
  @Main
  @Provides
  public TorrentsPresenter provideAllPresenter(AppRouter appRouter, FabRepository fabRepository) {
    return new TorrentsPresenter(appRouter, fabRepository, TorrentListType.ALL);
  }

  @IntoMap
  @IntKey(TorrentListType.QUEUED)
  @Main
  @Provides
  public TorrentsPresenter provideQueuedPresenter(AppRouter appRouter, FabRepository fabRepository) {
    return new TorrentsPresenter(appRouter, fabRepository, TorrentListType.QUEUED);
  }

  @IntoMap
  @IntKey(TorrentListType.FINISHED)
  @Main
  @Provides
  public TorrentsPresenter provideFinishedPresenter(AppRouter appRouter, FabRepository fabRepository) {
    return new TorrentsPresenter(appRouter, fabRepository, TorrentListType.FINISHED);
  }

}
