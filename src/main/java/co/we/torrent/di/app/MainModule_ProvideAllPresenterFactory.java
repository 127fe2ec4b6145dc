/*
 * Builds the ALL-list presenter on demand. get takes the router and fab repository from their
 * providers on every call and passes them to MainModule.provideAllPresenter, then rejects a null
 * result. The factory caches nothing itself; DaggerAppComponent wraps it in DoubleCheck so that
 * one presenter exists per main component.
 */
package co.we.torrent.di.app;

import co.we.torrent.navigation.AppRouter;
import co.we.torrent.presentation.main.FabRepository;
import co.we.torrent.presentation.main.presenter.TorrentsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideAllPresenterFactory implements Factory<TorrentsPresenter> {
  private final MainModule module;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<FabRepository> fabRepositoryProvider;

  public MainModule_ProvideAllPresenterFactory(
      MainModule module,
      Provider<AppRouter> appRouterProvider,
      Provider<FabRepository> fabRepositoryProvider) {
    this.module = module;
    this.appRouterProvider = appRouterProvider;
    this.fabRepositoryProvider = fabRepositoryProvider;
  }

  @Override
  public TorrentsPresenter get() {
    return provideInstance(module, appRouterProvider, fabRepositoryProvider);
  }

  public static MainModule_ProvideAllPresenterFactory create(
      MainModule module,
      Provider<AppRouter> appRouterProvider,
      Provider<FabRepository> fabRepositoryProvider) {
    return new MainModule_ProvideAllPresenterFactory(
        module, appRouterProvider, fabRepositoryProvider);
  }

  /**
   * Calls get on both providers each time, so every call builds a new presenter unless the
   * providers and the caller add caching.
   */
  public static TorrentsPresenter provideInstance(
      MainModule module,
      Provider<AppRouter> appRouterProvider,
      Provider<FabRepository> fabRepositoryProvider) {
    return proxyProvideAllPresenter(
        module, appRouterProvider.get(), fabRepositoryProvider.get());
  }

  /**
   * Preconditions.checkNotNull turns a null from the module method into a NullPointerException
   * with this message, rather than letting null reach the presenter map.
   */
  public static TorrentsPresenter proxyProvideAllPresenter(
      MainModule instance, AppRouter appRouter, FabRepository fabRepository) {
    return Preconditions.checkNotNull(
        instance.provideAllPresenter(appRouter, fabRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
