/*
 * Injects a BasePreferenceActivity. The constructor stores eight providers, and injectMembers
 * reads each one and passes the value to a BaseActivity_MembersInjector setter, then sets this
 * class's own wakeAppLib. SettingsActivity_MembersInjector calls the static injectWakeAppLib here
 * after the same BaseActivity steps, so changes to this method's signature reach that subclass's
 * injector too.
 */
package co.we.torrent.presentation.settings;

import co.we.torrent.data.AdsManager;
import co.we.torrent.data.analytics.AnalyticsCenter;
import co.we.torrent.data.local.SettingsStorage;
import co.we.torrent.navigation.AppRouter;
import co.we.torrent.presentation.base.BaseActivity_MembersInjector;
import co.we.torrent.repository.BillingManager;

import com.rennetec.RenneTec;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.co.wakeads.WakeAppLib;

import ru.terrakok.cicerone.NavigatorHolder;

public final class BasePreferenceActivity_MembersInjector implements MembersInjector<BasePreferenceActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<AnalyticsCenter> analyticsProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<BillingManager> billingRepositoryProvider;

  private final Provider<RenneTec.PremiumListener> premiumListenerProvider;

  private final Provider<WakeAppLib> wakeAppLibProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AdsManager> adsManagerProvider;

  /**
   * Holding providers rather than values means objects are requested only when an activity is
   * injected. The constructor itself calls no get().
   */
  public BasePreferenceActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AnalyticsCenter> analyticsProvider, Provider<SettingsStorage> settingsStorageProvider,
      Provider<BillingManager> billingRepositoryProvider,
      Provider<RenneTec.PremiumListener> premiumListenerProvider,
      Provider<WakeAppLib> wakeAppLibProvider, Provider<AppRouter> appRouterProvider,
      Provider<AdsManager> adsManagerProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.premiumListenerProvider = premiumListenerProvider;
    this.wakeAppLibProvider = wakeAppLibProvider;
    this.appRouterProvider = appRouterProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  public static MembersInjector<BasePreferenceActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AnalyticsCenter> analyticsProvider, Provider<SettingsStorage> settingsStorageProvider,
      Provider<BillingManager> billingRepositoryProvider,
      Provider<RenneTec.PremiumListener> premiumListenerProvider,
      Provider<WakeAppLib> wakeAppLibProvider, Provider<AppRouter> appRouterProvider,
      Provider<AdsManager> adsManagerProvider) {
    // Forwards the same eight providers, unchanged and in the same order, that the constructor
    // takes.
    return new BasePreferenceActivity_MembersInjector(navigatorHolderProvider, analyticsProvider, settingsStorageProvider, billingRepositoryProvider, premiumListenerProvider, wakeAppLibProvider, appRouterProvider, adsManagerProvider);
  }

  @Override
  public void injectMembers(BasePreferenceActivity instance) {
    // This order matches SettingsActivity_MembersInjector: the eight BaseActivity setters run
    // first, then this class's wakeAppLib. If two levels write the same field, the later write
    // wins.
    BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectSettingsStorage(instance, settingsStorageProvider.get());
    BaseActivity_MembersInjector.injectBillingRepository(instance, billingRepositoryProvider.get());
    BaseActivity_MembersInjector.injectPremiumListener(instance, premiumListenerProvider.get());
    BaseActivity_MembersInjector.injectWakeAppLib(instance, wakeAppLibProvider.get());
    BaseActivity_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
    BaseActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    // wakeAppLibProvider is read a second time here, after the BaseActivity setter above. The two
    // values are the same object only when the provider hands out a shared instance.
    injectWakeAppLib(instance, wakeAppLibProvider.get());
  }

  public static void injectWakeAppLib(BasePreferenceActivity instance, WakeAppLib wakeAppLib) {
    // Assigns with no null check, so a null WakeAppLib is stored as is.
    instance.wakeAppLib = wakeAppLib;
  }
}
