/*
 * Builds the application's dependency graph from two outside sources, a Dependencies object and a
 * BillingComponent, and injects fields into the application, activities, fragments and view
 * models. The nested Builder collects both sources, the constructor stores them, and initialize
 * wires every provider field in dependency order. Nested bridge providers call back into the two
 * sources on each get() and throw on a null result, and DoubleCheck wrappers then cache one
 * instance per component. The inject overrides delegate to private methods that read those
 * providers, or call the two sources directly, and write each target field through the member
 * injectors.
 */
package co.we.torrent.app.di.module;

import android.app.Application;
import android.content.Context;

import app.consent.PreferenceConsentStore;
import iap.billing.flow.ActivityLifecycleListener;
import iap.billing.flow.ReadinessSource;
import iap.billing.flow.SubscriptionSource;
import billing.di.BillingComponent;

import co.we.torrent.app.MainApplication;
import co.we.torrent.app.MainApplicationMembersInjector;
import co.we.torrent.app.ui.ActivityMembersInjector;
import co.we.torrent.app.ui.BaseActivity;
import co.we.torrent.app.core.AppSetup;
import co.we.torrent.app.core.AppSetupFactory;
import co.we.torrent.app.analytics.AdEventAnalytics;
import co.we.torrent.app.analytics.AdEventAnalyticsFactory;
import co.we.torrent.app.analytics.Analytics;
import co.we.torrent.app.analytics.AnalyticsDispatcher;
import co.we.torrent.app.analytics.IapScreenAnalytics;
import co.we.torrent.app.analytics.IapScreenAnalyticsFactory;
import co.we.torrent.app.analytics.NewUserAnalytics;
import co.we.torrent.app.analytics.NewUserAnalyticsFactory;
import co.we.torrent.app.analytics.RatingAnalytics;
import co.we.torrent.app.analytics.RatingAnalyticsFactory;
import co.we.torrent.app.analytics.TorrentAnalytics;
import co.we.torrent.app.analytics.TorrentAnalyticsFactory;
import co.we.torrent.app.prefs.AppFlags;
import co.we.torrent.app.prefs.PreferencesStore;
import co.we.torrent.app.prefs.ProcessorFactory;
import co.we.torrent.app.prefs.RatingStore;
import co.we.torrent.app.prefs.StoreFactory;
import co.we.torrent.app.tracking.ActivityTrackerDispatcher;
import co.we.torrent.app.tracking.ActivityTrackerDispatcherFactory;
import co.we.torrent.app.core.premium.activity.BasePremiumActivity;
import co.we.torrent.app.core.premium.activity.FeaturesWelcomePremiumActivity;
import co.we.torrent.app.core.premium.activity.FeaturesWelcomePremiumActivityMembersInjector;
import co.we.torrent.app.core.premium.activity.PremiumActivityMembersInjector;
import co.we.torrent.app.feature.ads.AdsManager;
import co.we.torrent.app.feature.ads.AdsManagerFactory;
import co.we.torrent.app.feature.ads.PurchaseStatus;
import co.we.torrent.app.settings.RemoteConfigManager;
import co.we.torrent.app.billing.IapUserStatus;
import co.we.torrent.app.billing.IapUserStatusFactory;
import co.we.torrent.app.billing.MainActivityLifecycleCallbacks;
import co.we.torrent.app.billing.MainActivityLifecycleCallbacksFactory;
import co.we.torrent.app.billing.ProductRepository;
import co.we.torrent.app.billing.ProductRepositoryFactory;
import co.we.torrent.app.review.InAppReviewsManager;
import co.we.torrent.app.review.InAppReviewsManagerFactory;
import co.we.torrent.app.review.RatePromptController;
import co.we.torrent.app.review.RatePromptControllerFactory;
import co.we.torrent.app.ui.main.MainActivity;
import co.we.torrent.app.ui.main.MainActivityMembersInjector;
import co.we.torrent.app.ui.main.UnmeteredPolicy;
import co.we.torrent.app.ui.main.UnmeteredPolicyFactory;
import co.we.torrent.app.ui.main.ViewModelFactory;
import co.we.torrent.app.ui.main.ViewModelFactoryFactory;
import co.we.torrent.app.ui.splash.SplashActivity;
import co.we.torrent.app.ui.splash.SplashActivityMembersInjector;
import co.we.torrent.app.ui.welcome.SimpleWelcomeActivity;
import co.we.torrent.app.ui.welcome.WelcomeFragmentMembersInjector;
import co.we.torrent.base.ui.addtorrent.AddTorrentViewModel;
import co.we.torrent.base.ui.addtorrent.AddTorrentViewModel_MembersInjector;
import co.we.torrent.base.ui.detailtorrent.DetailTorrentFragment;
import co.we.torrent.base.ui.detailtorrent.DetailTorrentFragment_MembersInjector;
import co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel;
import co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel_MembersInjector;
import co.we.torrent.base.ui.detailtorrent.pages.files.DetailTorrentFilesFragment;
import co.we.torrent.base.ui.detailtorrent.pages.files.DetailTorrentFilesFragment_MembersInjector;
import co.we.torrent.base.ui.settings.SettingsFragment;
import co.we.torrent.base.ui.settings.SettingsFragment_MembersInjector;
import co.we.torrent.base.ui.settings.sections.BehaviorSettingsFragment;
import co.we.torrent.base.ui.settings.sections.BehaviorSettingsFragment_MembersInjector;
import co.we.torrent.base.ui.settings.sections.ProxySettingsFragment;
import co.we.torrent.base.ui.settings.sections.ProxySettingsFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Uncached bridge to the billing ActivityLifecycleListener, so every get() asks billingComponent
   * again; it feeds the main activity lifecycle callbacks.
   */
  private Provider<ActivityLifecycleListener> billingHelperProvider;

  private Provider<ReadinessSource> billingClientProvider;

  private Provider<NewUserAnalytics> newUserAnalyticsProvider;

  private Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  private Provider<ActivityTrackerDispatcher> activityTrackerProvider;

  private Provider<AppSetup> appSetupProvider;

  private Provider<IapScreenAnalytics> iapScreenAnalyticsProvider;

  /**
   * Cached IapUserStatus; every inject method except the MainApplication and DetailTorrentFragment
   * ones reads it, and torrentSourceProvider wraps it.
   */
  private Provider<IapUserStatus> userRepositoryProvider;

  /**
   * Cached AppFlags shared by the splash, main, simple welcome and features welcome screens.
   */
  private Provider<AppFlags> appFlagsProvider;

  private Provider<TorrentAnalytics> torrentAnalyticsProvider;

  private Provider<AdEventAnalytics> adEventAnalyticsProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Uncached Context bridge; the consent store, ads manager, in-app reviews manager and unmetered
   * policy are built from it.
   */
  private Provider<Context> contextProvider;

  private Provider<UnmeteredPolicy> unmeteredPolicyProvider;

  private Provider<InAppReviewsManager> inAppReviewsManagerProvider;

  private Provider<RatingAnalytics> ratingAnalyticsProvider;

  private Provider<RatingStore> ratingStoreProvider;

  private Provider<PreferencesStore> preferencesStoreProvider;

  private Provider<ProductRepository> premiumProvider;

  private Provider<RatePromptController> ratePromptControllerProvider;

  private Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private Provider<MainActivityLifecycleCallbacks> mainActivityLifecycleCallbacksProvider;

  /**
   * Not wrapped in DoubleCheck, unlike the two callback providers it holds;
   * activityTrackerProvider is its reader.
   */
  private Provider<Set<Application.ActivityLifecycleCallbacks>> lifecycleCallbacksSetProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<Application.ActivityLifecycleCallbacks> lifecycleCallbacksProvider;

  /**
   * Cached AdsManager written into every activity and into SettingsFragment.
   */
  private Provider<AdsManager> adsManagerProvider;

  /**
   * PurchaseStatus derived from the cached IapUserStatus; the ads manager takes it as its purchase
   * check.
   */
  private Provider<PurchaseStatus> torrentSourceProvider;

  /**
   * Uncached SubscriptionSource bridge, read by the ProductRepository factory.
   */
  private Provider<SubscriptionSource> billingStateProvider;

  private Provider<PreferenceConsentStore> preferenceConsentStoreProvider;

  /**
   * Kept for injectSplashActivity, the one inject method that reads it directly.
   */
  private final Dependencies dependencies;

  /**
   * Read directly by both premium inject methods for the purchase flow launcher, purchase store
   * and price updates.
   */
  private final BillingComponent billingComponent;

  /**
   * The two fields are kept beyond initialize because several inject methods read
   * billingComponent and dependencies directly at injection time.
   */
  private DaggerAppComponent(Dependencies dependencies, BillingComponent billingComponent) {
    this.dependencies = dependencies;
    this.billingComponent = billingComponent;
    initialize(dependencies, billingComponent);
  }

  /**
   * Each call makes a new Builder, and both setters must be called on it before build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final Dependencies dependenciesParam,
      final BillingComponent billingComponentParam) {
    // Assigned first because six factories below take analyticsProvider.
    analyticsProvider = new ConfigProvider(dependenciesParam);
    // DoubleCheck keeps the first TorrentAnalytics, so getTorrentAnalytics, MainActivity and
    // AddTorrentViewModel share one object.
    torrentAnalyticsProvider = DoubleCheck.provider(TorrentAnalyticsFactory.create(analyticsProvider));
    // The billing bridges only store billingComponentParam; nothing is fetched from it until some
    // get() runs.
    billingClientProvider = new BillingProvider(billingComponentParam);
    billingHelperProvider = new BillingManagerProvider(billingComponentParam);
    // Cached callbacks built over the billing lifecycle listener; billingHelperProvider must
    // already be assigned, or the factory would receive null.
    mainActivityLifecycleCallbacksProvider = DoubleCheck.provider(MainActivityLifecycleCallbacksFactory.create(billingHelperProvider));
    // Uncached bridge to getAnalyticsDispatcher; the raw cast that follows reuses this provider as
    // a lifecycle callback source, with the unchecked warning suppressed on initialize.
    analyticsDispatcherProvider = new SettingsProvider(dependenciesParam);
    // Wraps analyticsDispatcherProvider, so it has to stay after the SettingsProvider assignment.
    lifecycleCallbacksProvider = DoubleCheck.provider((Provider) analyticsDispatcherProvider);
    // The set holds the two providers mainActivityLifecycleCallbacksProvider and
    // lifecycleCallbacksProvider; both must be assigned before this line, and any new callback has
    // to be added here.
    lifecycleCallbacksSetProvider = SetFactory.<Application.ActivityLifecycleCallbacks>builder(2, 0).addProvider(mainActivityLifecycleCallbacksProvider).addProvider(lifecycleCallbacksProvider).build();
    // Depends on the callback set, and appSetupProvider below depends on this, so the chain from
    // the billing listener to AppSetup must keep this order.
    activityTrackerProvider = DoubleCheck.provider(ActivityTrackerDispatcherFactory.create(lifecycleCallbacksSetProvider));
    // All three inputs are assigned above; the first get(), from injectMainApplication, pulls the
    // analytics, readiness and tracker chain in one go.
    appSetupProvider = DoubleCheck.provider(AppSetupFactory.create(analyticsProvider, billingClientProvider, activityTrackerProvider));
    // Cached IapUserStatus over readiness; it must precede torrentSourceProvider, which wraps it.
    userRepositoryProvider = DoubleCheck.provider(IapUserStatusFactory.create(billingClientProvider));
    // Context is first needed by the consent store, and every Context reader is assigned after
    // this point.
    contextProvider = new ContextProvider(dependenciesParam);
    // Needs userRepositoryProvider from just above; the resulting PurchaseStatus asks
    // IapUserStatus again each time it is queried.
    torrentSourceProvider = DoubleCheck.provider(RepositoryFactory.create(userRepositoryProvider));
    // The module builds a new store per call, but DoubleCheck limits that to one
    // PreferenceConsentStore per component.
    preferenceConsentStoreProvider = DoubleCheck.provider(HelperFactory.create(contextProvider));
    // Cached ad event analytics, read by the ads manager factory.
    adEventAnalyticsProvider = DoubleCheck.provider(AdEventAnalyticsFactory.create(analyticsProvider));
    // Read by both appFlagsProvider and ratingStoreProvider, so it must precede both.
    preferencesStoreProvider = new ServiceConfigProvider(dependenciesParam);
    appFlagsProvider = DoubleCheck.provider(StoreFactory.create(preferencesStoreProvider));
    // All five inputs are assigned above; moving any of them below this call would hand the
    // factory a null provider.
    adsManagerProvider = DoubleCheck.provider(AdsManagerFactory.create(contextProvider, torrentSourceProvider, preferenceConsentStoreProvider, adEventAnalyticsProvider, appFlagsProvider));
    // Shared by MainActivity, SimpleWelcomeActivity and both premium inject methods.
    iapScreenAnalyticsProvider = DoubleCheck.provider(IapScreenAnalyticsFactory.create(analyticsProvider));
    // Read by the simple welcome injection as its appAnalytics.
    newUserAnalyticsProvider = DoubleCheck.provider(NewUserAnalyticsFactory.create(analyticsProvider));
    // Bridge to getSubscriptionSource; premiumProvider caches a ProductRepository over it.
    billingStateProvider = new BillingClientProvider(billingComponentParam);
    premiumProvider = DoubleCheck.provider(ProductRepositoryFactory.create(billingStateProvider));
    // Cached reviews manager, used as an input to the rate prompt controller.
    inAppReviewsManagerProvider = DoubleCheck.provider(InAppReviewsManagerFactory.create(contextProvider));
    remoteConfigManagerProvider = new AppDataProvider(dependenciesParam);
    ratingAnalyticsProvider = DoubleCheck.provider(RatingAnalyticsFactory.create(analyticsProvider));
    // Shares preferencesStoreProvider with appFlagsProvider, so AppFlags and RatingStore read from
    // the same PreferencesStore source.
    ratingStoreProvider = DoubleCheck.provider(ProcessorFactory.create(preferencesStoreProvider));
    // Its four inputs are all assigned above; the controller is cached, so every MainActivity
    // injection gets the same one.
    ratePromptControllerProvider = DoubleCheck.provider(RatePromptControllerFactory.create(inAppReviewsManagerProvider, remoteConfigManagerProvider, ratingAnalyticsProvider, ratingStoreProvider));
    // Cached UnmeteredPolicy shared by MainActivity and DetailTorrentFragment.
    unmeteredPolicyProvider = DoubleCheck.provider(UnmeteredPolicyFactory.create(contextProvider));
    // Takes no inputs, so its place in this sequence does not matter.
    viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryFactory.create());
  }

  /**
   * Each inject override hands off to a private method that fills the fields and returns the same
   * instance; that return value is ignored here.
   */
  @Override
  public void inject(BaseActivity arg0) {
    injectBaseActivity(arg0);
  }

  @Override
  public void inject(BasePremiumActivity arg0) {
    injectBasePremiumActivity(arg0);
  }

  @Override
  public void inject(DetailTorrentViewModel arg0) {
    injectDetailTorrentViewModel(arg0);
  }

  @Override
  public void inject(SimpleWelcomeActivity arg0) {
    injectSimpleWelcomeActivity(arg0);
  }

  @Override
  public void inject(DetailTorrentFilesFragment arg0) {
    injectDetailTorrentFilesFragment(arg0);
  }

  @Override
  public void inject(BehaviorSettingsFragment arg0) {
    injectBehaviorSettingsFragment(arg0);
  }

  @Override
  public void inject(MainApplication arg0) {
    injectMainApplication(arg0);
  }

  @Override
  public void inject(MainActivity arg0) {
    injectMainActivity(arg0);
  }

  @Override
  public void inject(SplashActivity arg0) {
    injectSplashActivity(arg0);
  }

  /**
   * Cached provider, so repeated calls return the same TorrentAnalytics.
   */
  @Override
  public TorrentAnalytics getTorrentAnalytics() {
    return torrentAnalyticsProvider.get();
  }

  @Override
  public void inject(DetailTorrentFragment arg0) {
    injectDetailTorrentFragment(arg0);
  }

  @Override
  public void inject(SettingsFragment arg0) {
    injectSettingsFragment(arg0);
  }

  @Override
  public void inject(AddTorrentViewModel arg0) {
    injectAddTorrentViewModel(arg0);
  }

  @Override
  public void inject(FeaturesWelcomePremiumActivity arg0) {
    injectFeaturesWelcomePremiumActivity(arg0);
  }

  @Override
  public void inject(ProxySettingsFragment arg0) {
    injectProxySettingsFragment(arg0);
  }

  /**
   * Two fields common to activities; the five other activity inject methods begin with these same
   * two calls.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    ActivityMembersInjector.injectUserRepo(instance, userRepositoryProvider.get());
    ActivityMembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    return instance;
  }

  private BasePremiumActivity injectBasePremiumActivity(BasePremiumActivity instance) {
    ActivityMembersInjector.injectUserRepo(instance, userRepositoryProvider.get());
    ActivityMembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    // These three values are fetched from billingComponent on every injection, not through a stored
    // provider, so each activity asks BillingComponent again.
    PremiumActivityMembersInjector.injectSubManager(instance, Preconditions.checkNotNullFromComponent(
      billingComponent.getPurchaseFlowLauncher()));
    // checkNotNullFromComponent throws NullPointerException on a null getter result, leaving the
    // fields set before it already written.
    PremiumActivityMembersInjector.injectSkuDetailsProvider(instance, Preconditions.checkNotNullFromComponent(
      billingComponent.getPurchaseStore()));
    PremiumActivityMembersInjector.injectInitReader(instance, Preconditions.checkNotNullFromComponent(
      billingComponent.getPriceUpdates()));
    // Unlike the three billing values, this and the analytics come from cached providers and are
    // shared across activities.
    PremiumActivityMembersInjector.injectSubPackages(instance, premiumProvider.get());
    PremiumActivityMembersInjector.injectNavigationAnalytics(instance, iapScreenAnalyticsProvider.get());
    return instance;
  }

  private DetailTorrentViewModel injectDetailTorrentViewModel(
      DetailTorrentViewModel instance) {
    // The view model receives only the user status.
    DetailTorrentViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets the common activity fields plus three welcome fields; appStorage is the same cached
   * AppFlags the splash and main screens receive.
   */
  private SimpleWelcomeActivity injectSimpleWelcomeActivity(SimpleWelcomeActivity instance) {
    ActivityMembersInjector.injectUserRepo(instance, userRepositoryProvider.get());
    ActivityMembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    WelcomeFragmentMembersInjector.injectAppStorage(instance, appFlagsProvider.get());
    WelcomeFragmentMembersInjector.injectNavigationAnalytics(instance, iapScreenAnalyticsProvider.get());
    WelcomeFragmentMembersInjector.injectAppAnalytics(instance, newUserAnalyticsProvider.get());
    return instance;
  }

  private DetailTorrentFilesFragment injectDetailTorrentFilesFragment(
      DetailTorrentFilesFragment instance) {
    DetailTorrentFilesFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  private BehaviorSettingsFragment injectBehaviorSettingsFragment(
      BehaviorSettingsFragment instance) {
    BehaviorSettingsFragment_MembersInjector.injectUserRepo(instance, userRepositoryProvider.get());
    return instance;
  }

  private MainApplication injectMainApplication(MainApplication instance) {
    // The first get() here builds AppSetup, which pulls Analytics, the billing ReadinessSource and
    // the tracker dispatcher with its callback set.
    MainApplicationMembersInjector.injectAppSetup(instance, appSetupProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    ActivityMembersInjector.injectUserRepo(instance, userRepositoryProvider.get());
    ActivityMembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    MainActivityMembersInjector.injectIapScreenAnalytics(instance, iapScreenAnalyticsProvider.get());
    // The first get() builds the controller from the reviews manager, remote config, rating
    // analytics and rating store.
    MainActivityMembersInjector.injectRatePromptController(instance, ratePromptControllerProvider.get());
    MainActivityMembersInjector.injectUnmeteredPolicy(instance, unmeteredPolicyProvider.get());
    MainActivityMembersInjector.injectAppFlags(instance, appFlagsProvider.get());
    MainActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    MainActivityMembersInjector.injectTorrentAnalytics(instance, torrentAnalyticsProvider.get());
    // The same cached IapUserStatus, written a second time through MainActivity's own user
    // repository field.
    MainActivityMembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    ActivityMembersInjector.injectUserRepo(instance, userRepositoryProvider.get());
    ActivityMembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    // Read straight from dependencies; it comes from the same getRemoteConfigManager getter that
    // backs remoteConfigManagerProvider and so the rate prompt controller.
    SplashActivityMembersInjector.injectConfigCenter(instance, Preconditions.checkNotNullFromComponent(
      dependencies.getRemoteConfigManager()));
    // The same cached AppFlags as the main and welcome screens; config is read directly here, but
    // storage comes through the cache.
    SplashActivityMembersInjector.injectAppStorage(instance, appFlagsProvider.get());
    return instance;
  }

  private DetailTorrentFragment injectDetailTorrentFragment(DetailTorrentFragment instance) {
    // The fragment's mainSettings field receives the cached UnmeteredPolicy.
    DetailTorrentFragment_MembersInjector.injectMainSettings(instance, unmeteredPolicyProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    // Settings gets the same two objects as activities, through its own injector.
    SettingsFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    SettingsFragment_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    return instance;
  }

  private AddTorrentViewModel injectAddTorrentViewModel(AddTorrentViewModel instance) {
    AddTorrentViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    AddTorrentViewModel_MembersInjector.injectTorrentAnalytics(instance, torrentAnalyticsProvider.get());
    return instance;
  }

  /**
   * Repeats the seven steps of injectBasePremiumActivity and then sets appStorage; the two
   * sequences are written out separately, so editing one leaves the other unchanged.
   */
  private FeaturesWelcomePremiumActivity injectFeaturesWelcomePremiumActivity(
      FeaturesWelcomePremiumActivity instance) {
    ActivityMembersInjector.injectUserRepo(instance, userRepositoryProvider.get());
    ActivityMembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    PremiumActivityMembersInjector.injectSubManager(instance, Preconditions.checkNotNullFromComponent(
      billingComponent.getPurchaseFlowLauncher()));
    PremiumActivityMembersInjector.injectSkuDetailsProvider(instance, Preconditions.checkNotNullFromComponent(
      billingComponent.getPurchaseStore()));
    PremiumActivityMembersInjector.injectInitReader(instance, Preconditions.checkNotNullFromComponent(
      billingComponent.getPriceUpdates()));
    PremiumActivityMembersInjector.injectSubPackages(instance, premiumProvider.get());
    PremiumActivityMembersInjector.injectNavigationAnalytics(instance, iapScreenAnalyticsProvider.get());
    // Compiles because FeaturesWelcomePremiumActivity is also a BaseTrialPremiumActivity; it gets
    // the shared cached AppFlags.
    FeaturesWelcomePremiumActivityMembersInjector.injectAppStorage(instance, appFlagsProvider.get());
    return instance;
  }

  private ProxySettingsFragment injectProxySettingsFragment(ProxySettingsFragment instance) {
    ProxySettingsFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects the two required sources; each setter rejects null at once with NullPointerException
   * and returns this for chaining.
   */
  private static final class Builder implements AppComponent.Builder {
    private Dependencies dependencies;

    private BillingComponent billingComponent;

    @Override
    public Builder setDependencies(Dependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public Builder setBillingComponent(BillingComponent billingComponent) {
      this.billingComponent = Preconditions.checkNotNull(billingComponent);
      return this;
    }

    @Override
    public AppComponent build() {
      // billingComponent is checked first, so when both are missing the IllegalStateException
      // names BillingComponent.
      Preconditions.checkBuilderRequirement(billingComponent,BillingComponent.class);
      Preconditions.checkBuilderRequirement(dependencies,Dependencies.class);
      // Reached only after both checks pass, so the constructor never sees a null source.
      return new DaggerAppComponent(dependencies,billingComponent);
    }
  }

  /**
   * Uncached: every get() calls getSubscriptionSource again and throws NullPointerException if it
   * returns null.
   */
  private static class BillingClientProvider implements Provider<SubscriptionSource> {
    private final BillingComponent billingComponent;

    BillingClientProvider(BillingComponent billingComponent) {
      this.billingComponent = billingComponent;
    }

    @Override
    public SubscriptionSource get() {
      return Preconditions.checkNotNullFromComponent(billingComponent.getSubscriptionSource());
    }
  }

  /**
   * Reads getRemoteConfigManager anew on each get(); the rate prompt controller reaches remote
   * config through this bridge.
   */
  private static class AppDataProvider implements Provider<RemoteConfigManager> {
    private final Dependencies dependencies;

    AppDataProvider(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public RemoteConfigManager get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getRemoteConfigManager());
    }
  }

  private static class ServiceConfigProvider implements Provider<PreferencesStore> {
    private final Dependencies dependencies;

    ServiceConfigProvider(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public PreferencesStore get() {
      // PreferencesStore comes from getPreferencesStore; both appFlagsProvider and
      // ratingStoreProvider build on it.
      return Preconditions.checkNotNullFromComponent(dependencies.getPreferencesStore());
    }
  }

  /**
   * Serves the four Context consumers wired in initialize.
   */
  private static class ContextProvider implements Provider<Context> {
    private final Dependencies dependencies;

    ContextProvider(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }

  private static class BillingProvider implements Provider<ReadinessSource> {
    private final BillingComponent billingComponent;

    BillingProvider(BillingComponent billingComponent) {
      this.billingComponent = billingComponent;
    }

    @Override
    public ReadinessSource get() {
      // ReadinessSource is read from getReadinessSource; both AppSetup and IapUserStatus build
      // on it.
      return Preconditions.checkNotNullFromComponent(billingComponent.getReadinessSource());
    }
  }

  /**
   * Wrapped by lifecycleCallbacksProvider's DoubleCheck, so within the callback set the dispatcher
   * is fetched once.
   */
  private static class SettingsProvider implements Provider<AnalyticsDispatcher> {
    private final Dependencies dependencies;

    SettingsProvider(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AnalyticsDispatcher get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsDispatcher());
    }
  }

  /**
   * Uncached; each of its six readers in initialize is wrapped in DoubleCheck.
   */
  private static class ConfigProvider implements Provider<Analytics> {
    private final Dependencies dependencies;

    ConfigProvider(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getAppAnalytics());
    }
  }

  /**
   * Feeds mainActivityLifecycleCallbacksProvider, the first member of the callback set.
   */
  private static class BillingManagerProvider implements Provider<ActivityLifecycleListener> {
    private final BillingComponent billingComponent;

    BillingManagerProvider(BillingComponent billingComponent) {
      this.billingComponent = billingComponent;
    }

    @Override
    public ActivityLifecycleListener get() {
      return Preconditions.checkNotNullFromComponent(billingComponent.getActivityLifecycleListener());
    }
  }
}
