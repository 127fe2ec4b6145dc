/*
 * Fills a SettingsActivity's injected fields from eight providers. injectMembers first runs the
 * BaseActivity setters for navigation, analytics, settings, billing, premium listener, WakeAppLib,
 * router and ads manager. It then runs the BasePreferenceActivity setter and finally this class's
 * own wakeAppLib setter, so fields are set from the top of the class hierarchy down. The same
 * wakeAppLibProvider feeds all three WakeAppLib setters.
 */
package co.we.torrent.presentation.activities;

import co.we.torrent.data.AdsManager;
import co.we.torrent.data.analytics.AnalyticsCenter;
import co.we.torrent.data.local.SettingsStorage;
import co.we.torrent.navigation.AppRouter;
import co.we.torrent.presentation.base.BaseActivity_MembersInjector;
import co.we.torrent.presentation.settings.BasePreferenceActivity_MembersInjector;
import co.we.torrent.repository.BillingManager;

import com.rennetec.RenneTec;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.co.wakeads.WakeAppLib;

import ru.terrakok.cicerone.NavigatorHolder;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<AnalyticsCenter> analyticsProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<BillingManager> billingRepositoryProvider;

  /**
   * This is RenneTec.PremiumListener, a different type from the wakeads PremiumListener used to
   * build WakeAppLib.
   */
  private final Provider<RenneTec.PremiumListener> premiumListenerProvider;

  private final Provider<WakeAppLib> wakeAppLibProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AdsManager> adsManagerProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is fetched until injectMembers
   * runs.
   */
  public SettingsActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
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

  public static MembersInjector<SettingsActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AnalyticsCenter> analyticsProvider, Provider<SettingsStorage> settingsStorageProvider,
      Provider<BillingManager> billingRepositoryProvider,
      Provider<RenneTec.PremiumListener> premiumListenerProvider,
      Provider<WakeAppLib> wakeAppLibProvider, Provider<AppRouter> appRouterProvider,
      Provider<AdsManager> adsManagerProvider) {
    return new SettingsActivity_MembersInjector(navigatorHolderProvider, analyticsProvider, settingsStorageProvider, billingRepositoryProvider, premiumListenerProvider, wakeAppLibProvider, appRouterProvider, adsManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Fields handled by BaseActivity_MembersInjector come first, and each line asks its provider
    // for a value at that moment.
    BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectSettingsStorage(instance, settingsStorageProvider.get());
    BaseActivity_MembersInjector.injectBillingRepository(instance, billingRepositoryProvider.get());
    BaseActivity_MembersInjector.injectPremiumListener(instance, premiumListenerProvider.get());
    // wakeAppLibProvider.get() is called here and again on the next two WakeAppLib lines, three
    // calls in all. Unless the provider hands out a shared instance, each level may receive a
    // different WakeAppLib.
    BaseActivity_MembersInjector.injectWakeAppLib(instance, wakeAppLibProvider.get());
    BaseActivity_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
    BaseActivity_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    // Passes the activity as a BasePreferenceActivity, so this runs that class's wakeAppLib write
    // after the BaseActivity one and before this class's own.
    BasePreferenceActivity_MembersInjector.injectWakeAppLib(instance, wakeAppLibProvider.get());
    injectWakeAppLib(instance, wakeAppLibProvider.get());
  }

  /**
   * injectMembers uses this as its last step, and callers can also use it to set the field on an
   * activity that is already constructed.
   */
  public static void injectWakeAppLib(SettingsActivity instance, WakeAppLib wakeAppLib) {
    instance.wakeAppLib = wakeAppLib;
  }
}
