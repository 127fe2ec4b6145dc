/*
 * Builds and holds the application-wide object graph. initialize creates every provider once, in
 * dependency order, and wraps each in DoubleCheck, so each object is built on first request and
 * then shared for the life of this component. The inject methods fill fields on activities,
 * services and fragments by passing values from those providers to their MembersInjector helpers.
 * The plus methods create child components as inner classes; these reuse the parent's providers
 * for routers, storage and repositories and keep their own presenters.
 */
package co.we.torrent.di.app;

import android.content.Context;

import co.we.torrent.AndroidApplication;
import co.we.torrent.data.AdsManager;
import co.we.torrent.data.RateUsManager;
import co.we.torrent.data.RateUsManager_Factory;
import co.we.torrent.data.analytics.AnalyticsCenter;
import co.we.torrent.data.analytics.AnalyticsCenter_Factory;
import co.we.torrent.data.core.TorrentDownload;
import co.we.torrent.data.core.TorrentDownload_MembersInjector;
import co.we.torrent.data.local.AdsStorage;
import co.we.torrent.data.local.AdsStorage_Factory;
import co.we.torrent.data.local.KeyStorage;
import co.we.torrent.data.local.KeyStorage_Factory;
import co.we.torrent.data.local.RateUsStorage;
import co.we.torrent.data.local.RateUsStorage_Factory;
import co.we.torrent.data.local.SettingsStorage;
import co.we.torrent.data.local.SettingsStorage_Factory;
import co.we.torrent.data.local.UserStorage;
import co.we.torrent.data.local.UserStorage_Factory;
import co.we.torrent.data.services.TorrentTaskService;
import co.we.torrent.data.services.TorrentTaskService_MembersInjector;
import co.we.torrent.models.TorrentListType;
import co.we.torrent.navigation.AppRouter;
import co.we.torrent.navigation.AppRouter_Factory;
import co.we.torrent.presentation.base.BaseActivity;
import co.we.torrent.presentation.base.BaseActivity_MembersInjector;
import co.we.torrent.presentation.main.FabRepository;
import co.we.torrent.presentation.main.FabRepository_Factory;
import co.we.torrent.presentation.main.presenter.MainPresenter;
import co.we.torrent.presentation.main.presenter.MainPresenter_Factory;
import co.we.torrent.presentation.main.presenter.TorrentsPresenter;
import co.we.torrent.presentation.main.ui.ListConfig;
import co.we.torrent.presentation.main.ui.ListConfig_Factory;
import co.we.torrent.presentation.main.ui.ListListenerContainer;
import co.we.torrent.presentation.main.ui.ListListenerContainer_Factory;
import co.we.torrent.presentation.main.ui.MainFragment;
import co.we.torrent.presentation.main.ui.MainFragment_MembersInjector;
import co.we.torrent.presentation.main.ui.TorrentsFragment;
import co.we.torrent.presentation.main.ui.TorrentsFragment_MembersInjector;
import co.we.torrent.presentation.old.fragments.DetailTorrentFilesFragment;
import co.we.torrent.presentation.old.fragments.DetailTorrentFilesFragment_MembersInjector;
import co.we.torrent.presentation.old.fragments.DetailTorrentFragment;
import co.we.torrent.presentation.old.fragments.DetailTorrentFragment_MembersInjector;
import co.we.torrent.presentation.old.fragments.details.DetailTorrentInfoFragment;
import co.we.torrent.presentation.old.fragments.details.DetailTorrentInfoFragment_MembersInjector;
import co.we.torrent.presentation.purchase.presenter.UpgradeDialogPresenter;
import co.we.torrent.presentation.purchase.presenter.UpgradeDialogPresenter_Factory;
import co.we.torrent.presentation.settings.BehaviorSettingsFragment;
import co.we.torrent.presentation.settings.BehaviorSettingsFragment_MembersInjector;
import co.we.torrent.presentation.settings.ProxySettingsFragment;
import co.we.torrent.presentation.settings.ProxySettingsFragment_MembersInjector;
import co.we.torrent.presentation.settings.SettingsFragment;
import co.we.torrent.presentation.settings.SettingsFragment_MembersInjector;
import co.we.torrent.presentation.splash.presenter.SplashPresenter;
import co.we.torrent.presentation.splash.presenter.SplashPresenter_Factory;
import co.we.torrent.repository.BillingManager;
import co.we.torrent.repository.BillingManager_Factory;
import co.we.torrent.repository.UserRepository;
import co.we.torrent.repository.UserRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

public final class DaggerAppComponent implements AppComponent {
  /**
   * A single AppRouter goes to the Cicerone, the base activity, the behavior settings fragment and
   * every presenter. Navigation commands and screens therefore act on the same router.
   */
  private Provider<AppRouter> appRouterProvider;

  /**
   * The Cicerone is built around the shared router, and the NavigatorHolder below is taken from
   * this same Cicerone.
   */
  private Provider<Cicerone<AppRouter>> provideCiceroneProvider;

  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<Context> provideContextProvider;

  private Provider<AnalyticsCenter> analyticsCenterProvider;

  private Provider<KeyStorage> keyStorageProvider;

  private Provider<SettingsStorage> settingsStorageProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<BillingManager> billingManagerProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AdsStorage> adsStorageProvider;

  private Provider<AdsManager> provideAdsManagerProvider;

  private Provider<RateUsStorage> rateUsStorageProvider;

  private Provider<RateUsManager> rateUsManagerProvider;

  private Provider<FabRepository> fabRepositoryProvider;

  /**
   * Private, so Builder.build is the only way to construct the component. All wiring happens here,
   * before any inject or plus call can run.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gives the same result as builder().build(), because no builder setting changes the graph.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Order matters because each provider is passed into the factories of the providers after it.
   * Assigning a field below its first use would store null in that factory and fail on the first
   * get. The raw Provider cast in the ads manager wiring is what needs the unchecked suppression.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appRouterProvider = DoubleCheck.provider(AppRouter_Factory.create());
    this.provideCiceroneProvider =
        DoubleCheck.provider(
            NavigationModule_ProvideCiceroneFactory.create(appRouterProvider));
    this.provideNavigatorHolderProvider =
        DoubleCheck.provider(
            NavigationModule_ProvideNavigatorHolderFactory.create(
                provideCiceroneProvider));
    // The context factory is created without any AppContextModule instance. This is why the module
    // passed to the Builder is never read.
    this.provideContextProvider =
        DoubleCheck.provider(AppContextModule_ProvideContextFactory.create());
    this.analyticsCenterProvider =
        DoubleCheck.provider(
            AnalyticsCenter_Factory.create(provideContextProvider));
    // One KeyStorage backs the settings, user, ads and rate-us storages created next, so all four
    // share a single instance.
    this.keyStorageProvider =
        DoubleCheck.provider(
            KeyStorage_Factory.create(provideContextProvider));
    this.settingsStorageProvider =
        DoubleCheck.provider(
            SettingsStorage_Factory.create(keyStorageProvider, provideContextProvider));
    this.userStorageProvider =
        DoubleCheck.provider(
            UserStorage_Factory.create(keyStorageProvider));
    // BillingManager depends on UserStorage, and UserRepository below depends on BillingManager.
    // All three must exist before the ads manager, which needs the user repository.
    this.billingManagerProvider =
        DoubleCheck.provider(
            BillingManager_Factory.create(provideContextProvider, userStorageProvider));
    this.userRepositoryProvider =
        DoubleCheck.provider(
            UserRepository_Factory.create(billingManagerProvider));
    this.adsStorageProvider =
        DoubleCheck.provider(AdsStorage_Factory.create(keyStorageProvider));
    // userRepositoryProvider is passed as a raw Provider to the ads module factory.
    this.provideAdsManagerProvider =
        DoubleCheck.provider(
            AdsModule_ProvideAdsManagerFactory.create((Provider) userRepositoryProvider, adsStorageProvider));
    this.rateUsStorageProvider =
        DoubleCheck.provider(RateUsStorage_Factory.create(keyStorageProvider));
    this.rateUsManagerProvider =
        DoubleCheck.provider(
            RateUsManager_Factory.create(provideContextProvider, rateUsStorageProvider));
    this.fabRepositoryProvider = DoubleCheck.provider(FabRepository_Factory.create());
  }

  @Override
  public void inject(AndroidApplication app) {
  }

  /**
   * Each call returns a new child with its own cached presenters. Two calls give two separate sets
   * of main and list presenters that share the app-level objects.
   */
  @Override
  public MainComponent plusMainComponent() {
    return new MainComponentImpl();
  }

  @Override
  public PurchaseComponent plusPurchaseComponent() {
    return new PurchaseComponentImpl();
  }

  @Override
  public SplashComponent plusSplashComponent() {
    return new SplashComponentImpl();
  }

  @Override
  public void inject(TorrentDownload torrentDownload) {
    injectTorrentDownload(torrentDownload);
  }

  @Override
  public void inject(TorrentTaskService torrentTaskService) {
    injectTorrentTaskService(torrentTaskService);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(DetailTorrentFilesFragment detailTorrentFilesFragment) {
    injectDetailTorrentFilesFragment(detailTorrentFilesFragment);
  }

  @Override
  public void inject(DetailTorrentFragment detailTorrentFragment) {
    injectDetailTorrentFragment(detailTorrentFragment);
  }

  @Override
  public void inject(DetailTorrentInfoFragment detailTorrentInfoFragment) {
    injectDetailTorrentInfoFragment(detailTorrentInfoFragment);
  }

  @Override
  public void inject(BehaviorSettingsFragment behaviorSettingsFragment) {
    injectBehaviorSettingsFragment(behaviorSettingsFragment);
  }

  @Override
  public void inject(ProxySettingsFragment proxySettingsFragment) {
    injectProxySettingsFragment(proxySettingsFragment);
  }

  /**
   * The first get on a DoubleCheck provider creates the AnalyticsCenter, and later calls return
   * that same instance. The download, service, base activity and main fragment therefore all
   * receive one object.
   */
  private TorrentDownload injectTorrentDownload(TorrentDownload instance) {
    TorrentDownload_MembersInjector.injectAnalytics(instance, analyticsCenterProvider.get());
    return instance;
  }

  private TorrentTaskService injectTorrentTaskService(TorrentTaskService instance) {
    TorrentTaskService_MembersInjector.injectAnalytics(instance, analyticsCenterProvider.get());
    return instance;
  }

  /**
   * Fills seven fields from app-level providers. The billing field receives the BillingManager,
   * and the premium-listener field receives the shared UserRepository.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectNavigatorHolder(
        instance, provideNavigatorHolderProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsCenterProvider.get());
    BaseActivity_MembersInjector.injectSettingsStorage(instance, settingsStorageProvider.get());
    BaseActivity_MembersInjector.injectBillingRepository(instance, billingManagerProvider.get());
    BaseActivity_MembersInjector.injectPremiumListener(instance, userRepositoryProvider.get());
    BaseActivity_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
    BaseActivity_MembersInjector.injectAdsManager(instance, provideAdsManagerProvider.get());
    return instance;
  }

  private DetailTorrentFilesFragment injectDetailTorrentFilesFragment(
      DetailTorrentFilesFragment instance) {
    DetailTorrentFilesFragment_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider.get());
    return instance;
  }

  /**
   * The rate-us manager is the one MainPresenter also receives, and the ads manager is the one the
   * splash and settings screens also receive.
   */
  private DetailTorrentFragment injectDetailTorrentFragment(DetailTorrentFragment instance) {
    DetailTorrentFragment_MembersInjector.injectRateUsManager(
        instance, rateUsManagerProvider.get());
    DetailTorrentFragment_MembersInjector.injectAdsManager(
        instance, provideAdsManagerProvider.get());
    return instance;
  }

  private DetailTorrentInfoFragment injectDetailTorrentInfoFragment(
      DetailTorrentInfoFragment instance) {
    DetailTorrentInfoFragment_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives both the shared user repository and the shared router, so navigation from this screen
   * goes through the same router the activity uses.
   */
  private BehaviorSettingsFragment injectBehaviorSettingsFragment(
      BehaviorSettingsFragment instance) {
    BehaviorSettingsFragment_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider.get());
    BehaviorSettingsFragment_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
    return instance;
  }

  private ProxySettingsFragment injectProxySettingsFragment(ProxySettingsFragment instance) {
    ProxySettingsFragment_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider.get());
    return instance;
  }

  /**
   * The constructor is private, so instances come only from builder().
   */
  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder appContextModule(AppContextModule appContextModule) {
      Preconditions.checkNotNull(appContextModule);
      return this;
    }

    public AppComponent build() {
      return new DaggerAppComponent(this);
    }
  }

  /**
   * An inner, non-static class: it reads the enclosing component's providers directly, so its
   * objects depend on the app-level singletons.
   */
  private final class MainComponentImpl implements MainComponent {
    /**
     * One MainModule per child, created in initialize and shared by the three presenter factories.
     */
    private MainModule mainModule;

    private Provider<TorrentsPresenter> provideAllPresenterProvider;

    private Provider<TorrentsPresenter> provideQueuedPresenterProvider;

    private Provider<TorrentsPresenter> provideFinishedPresenterProvider;

    private Provider<Map<Integer, TorrentsPresenter>> mapOfIntegerAndTorrentsPresenterProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private Provider<ListConfig> listConfigProvider;

    private Provider<ListListenerContainer> listListenerContainerProvider;

    private MainComponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.mainModule = new MainModule();
      // Each list presenter provider is cached, so within one child each list type maps to exactly
      // one TorrentsPresenter however often it is requested.
      this.provideAllPresenterProvider =
          DoubleCheck.provider(
              MainModule_ProvideAllPresenterFactory.create(
                  mainModule, appRouterProvider, fabRepositoryProvider));
      this.provideQueuedPresenterProvider =
          DoubleCheck.provider(
              MainModule_ProvideQueuedPresenterFactory.create(
                  mainModule, appRouterProvider, fabRepositoryProvider));
      this.provideFinishedPresenterProvider =
          DoubleCheck.provider(
              MainModule_ProvideFinishedPresenterFactory.create(
                  mainModule, appRouterProvider, fabRepositoryProvider));
      // The map provider is not cached itself, but each value comes from a cached provider. Every
      // map it yields holds the same three presenters, keyed by the ALL, QUEUED and FINISHED
      // constants.
      this.mapOfIntegerAndTorrentsPresenterProvider =
          MapFactory.<Integer, TorrentsPresenter>builder(3)
              .put(TorrentListType.ALL, provideAllPresenterProvider)
              .put(TorrentListType.QUEUED, provideQueuedPresenterProvider)
              .put(TorrentListType.FINISHED, provideFinishedPresenterProvider)
              .build();
      // MainPresenter receives the keyed presenter map, so it reaches the same list presenters
      // that presenters() returns for this child.
      this.mainPresenterProvider =
          DoubleCheck.provider(
              MainPresenter_Factory.create(
                  appRouterProvider,
                  provideAdsManagerProvider,
                  settingsStorageProvider,
                  fabRepositoryProvider,
                  userRepositoryProvider,
                  rateUsManagerProvider,
                  mapOfIntegerAndTorrentsPresenterProvider));
      // ListConfig and ListListenerContainer are cached per child. The container given to
      // MainFragment and to each TorrentsFragment is therefore the same object.
      this.listConfigProvider = DoubleCheck.provider(ListConfig_Factory.create());
      this.listListenerContainerProvider =
          DoubleCheck.provider(ListListenerContainer_Factory.create());
    }

    @Override
    public void inject(MainFragment mainFragment) {
      injectMainFragment(mainFragment);
    }

    @Override
    public void inject(TorrentsFragment torrentsFragment) {
      injectTorrentsFragment(torrentsFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public MainPresenter getMainPresenter() {
      return mainPresenterProvider.get();
    }

    /**
     * Builds a new map on each call, but its values come from the cached providers. Two calls
     * return different maps holding the same three presenters.
     */
    @Override
    public Map<Integer, TorrentsPresenter> presenters() {
      return MapBuilder.<Integer, TorrentsPresenter>newMapBuilder(3)
          .put(TorrentListType.ALL, provideAllPresenterProvider.get())
          .put(TorrentListType.QUEUED, provideQueuedPresenterProvider.get())
          .put(TorrentListType.FINISHED, provideFinishedPresenterProvider.get())
          .build();
    }

    /**
     * The analytics field is filled from the parent component, while the list config and container
     * come from this child.
     */
    private MainFragment injectMainFragment(MainFragment instance) {
      MainFragment_MembersInjector.injectListConfig(instance, listConfigProvider.get());
      MainFragment_MembersInjector.injectContainer(instance, listListenerContainerProvider.get());
      MainFragment_MembersInjector.injectAnalytics(
          instance, DaggerAppComponent.this.analyticsCenterProvider.get());
      return instance;
    }

    private TorrentsFragment injectTorrentsFragment(TorrentsFragment instance) {
      TorrentsFragment_MembersInjector.injectContainer(instance, listListenerContainerProvider.get());
      return instance;
    }

    /**
     * Both values come from the parent component, so settings changes act on the same user
     * repository and ads manager as the rest of the app.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectUserRepository(
          instance, DaggerAppComponent.this.userRepositoryProvider.get());
      SettingsFragment_MembersInjector.injectAdsManager(
          instance, DaggerAppComponent.this.provideAdsManagerProvider.get());
      return instance;
    }
  }

  /**
   * The upgrade dialog presenter is cached per child, so each plusPurchaseComponent call gives a
   * fresh presenter wired to the shared router and billing manager.
   */
  private final class PurchaseComponentImpl implements PurchaseComponent {
    private Provider<UpgradeDialogPresenter> upgradeDialogPresenterProvider;

    private PurchaseComponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.upgradeDialogPresenterProvider =
          DoubleCheck.provider(
              UpgradeDialogPresenter_Factory.create(
                  appRouterProvider, billingManagerProvider));
    }

    @Override
    public UpgradeDialogPresenter getUpgradeDialogPresenter() {
      return upgradeDialogPresenterProvider.get();
    }
  }

  /**
   * The splash presenter is cached per child, and each plusSplashComponent call creates a new one
   * using the shared router and ads manager.
   */
  private final class SplashComponentImpl implements SplashComponent {
    private Provider<SplashPresenter> splashPresenterProvider;

    private SplashComponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.splashPresenterProvider =
          DoubleCheck.provider(
              SplashPresenter_Factory.create(appRouterProvider, provideAdsManagerProvider));
    }

    @Override
    public SplashPresenter getSplashPresenter() {
      return splashPresenterProvider.get();
    }
  }
}
