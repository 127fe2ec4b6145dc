package co.we.torrent.di.app;

import co.we.torrent.di.scopes.Main;
import co.we.torrent.navigation.AppRouter;
import co.we.torrent.presentation.main.FabRepository;
import co.we.torrent.presentation.main.presenter.TorrentsPresenter;

import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes three TorrentsPresenter entries to an Integer-keyed map.
 */
@dagger.Module
public class MainModule {

  @IntoMap
  @IntKey(0)
  @Main
  @Provides
  public TorrentsPresenter provideAllPresenter(AppRouter appRouter, FabRepository fabRepository) {
    // The third argument must equal the @IntKey above, so that map.get(k) returns the presenter
    // built with k.
    return new TorrentsPresenter(appRouter, fabRepository, 0);
  }

  @IntoMap
  @IntKey(1)
  @Main
  @Provides
  public TorrentsPresenter provideQueuedPresenter(AppRouter appRouter, FabRepository fabRepository) {
    return new TorrentsPresenter(appRouter, fabRepository, 1);
  }

  @IntoMap
  @IntKey(2)
  @Main
  @Provides
  public TorrentsPresenter provideFinishedPresenter(AppRouter appRouter, FabRepository fabRepository) {
    return new TorrentsPresenter(appRouter, fabRepository, 2);
  }

}
