/*
 * Dagger factory that builds a MainPresenter from seven providers. An instance only stores the
 * providers. On each get it asks every provider for a value and passes the results to the
 * constructor in a fixed order. The static create, provideInstance and newMainPresenter expose the
 * same construction: the first wraps providers, the second resolves them, and the third takes
 * ready values.
 */
package co.we.torrent.presentation.main.presenter;

import co.we.torrent.data.AdsManager;
import co.we.torrent.data.RateUsManager;
import co.we.torrent.data.local.SettingsStorage;
import co.we.torrent.navigation.AppRouter;
import co.we.torrent.presentation.main.FabRepository;
import co.we.torrent.repository.UserRepository;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<FabRepository> fabRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RateUsManager> rateUsManagerProvider;

  /**
   * The whole Integer-keyed map arrives as one value from a single provider and is handed to the
   * constructor as it is.
   */
  private final Provider<Map<Integer, TorrentsPresenter>> presentersProvider;

  /**
   * The providers are only stored here and not called, so no dependency is resolved until get
   * runs.
   */
  public MainPresenter_Factory(
      Provider<AppRouter> appRouterProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<FabRepository> fabRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RateUsManager> rateUsManagerProvider,
      Provider<Map<Integer, TorrentsPresenter>> presentersProvider) {
    this.appRouterProvider = appRouterProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.fabRepositoryProvider = fabRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.rateUsManagerProvider = rateUsManagerProvider;
    this.presentersProvider = presentersProvider;
  }

  @Override
  public MainPresenter get() {
    // Delegates to the static provideInstance, so the instance and static paths build the
    // presenter identically. Each call yields a new MainPresenter because nothing is cached here.
    return provideInstance(
        appRouterProvider,
        adsManagerProvider,
        settingsStorageProvider,
        fabRepositoryProvider,
        userRepositoryProvider,
        rateUsManagerProvider,
        presentersProvider);
  }

  /**
   * Equivalent to calling the constructor; it returns a new factory holding the given providers.
   */
  public static MainPresenter_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<FabRepository> fabRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RateUsManager> rateUsManagerProvider,
      Provider<Map<Integer, TorrentsPresenter>> presentersProvider) {
    return new MainPresenter_Factory(
        appRouterProvider,
        adsManagerProvider,
        settingsStorageProvider,
        fabRepositoryProvider,
        userRepositoryProvider,
        rateUsManagerProvider,
        presentersProvider);
  }

  /** Proxies {@link MainPresenter#MainPresenter(AppRouter, AdsManager, SettingsStorage, FabRepository, UserRepository, RateUsManager, Map)}. */
  public static MainPresenter newMainPresenter(
      AppRouter appRouter,
      AdsManager adsManager,
      SettingsStorage settingsStorage,
      FabRepository fabRepository,
      UserRepository userRepository,
      RateUsManager rateUsManager,
      Map<Integer, TorrentsPresenter> presenters) {
    // Used when the dependencies are already resolved, so no provider is consulted.
    return new MainPresenter(
        appRouter,
        adsManager,
        settingsStorage,
        fabRepository,
        userRepository,
        rateUsManager,
        presenters);
  }

  public static MainPresenter provideInstance(
      Provider<AppRouter> appRouterProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<FabRepository> fabRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RateUsManager> rateUsManagerProvider,
      Provider<Map<Integer, TorrentsPresenter>> presentersProvider) {
    // Each provider's get is called once per presenter, in argument order. Whether a call returns
    // a fresh or a shared object depends on how that provider is bound.
    return new MainPresenter(
        appRouterProvider.get(),
        adsManagerProvider.get(),
        settingsStorageProvider.get(),
        fabRepositoryProvider.get(),
        userRepositoryProvider.get(),
        rateUsManagerProvider.get(),
        presentersProvider.get());
  }
}
