/*
 * Fills three fields of a BaseWelcomeActivity, appAnalytics, appStorage and navigationAnalytics,
 * from three providers. injectMembers takes one value from each provider per call, in that order,
 * and passes it to the matching static setter, which assigns the field directly. The Binding type
 * parameter only carries the activity's ViewBinding type through, so one injector class serves a
 * BaseWelcomeActivity of any binding type.
 */
package co.we.torrent.app.ui.welcome;

import co.we.torrent.app.analytics.IapScreenAnalytics;
import co.we.torrent.app.analytics.NewUserAnalytics;
import co.we.torrent.app.prefs.AppFlags;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WelcomeFragmentMembersInjector<Binding extends ViewBinding> implements MembersInjector<BaseWelcomeActivity<Binding>>
		{
  private final Provider<NewUserAnalytics> appAnalyticsProvider;

  private final Provider<AppFlags> appStorageProvider;

  private final Provider<IapScreenAnalytics> navigationAnalyticsProvider;

  public WelcomeFragmentMembersInjector(Provider<NewUserAnalytics> appAnalyticsProvider,
      Provider<AppFlags> appStorageProvider, Provider<IapScreenAnalytics> navigationAnalyticsProvider) {
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.appStorageProvider = appStorageProvider;
    this.navigationAnalyticsProvider = navigationAnalyticsProvider;
  }

  @Override
  public void injectMembers(BaseWelcomeActivity<Binding> instance) {
    // Values are fetched on every call, so any sharing across activities depends on each provider.
    // If a provider throws, the fields assigned before it stay set and the ones after it stay
    // unset.
    injectAppAnalytics(instance, appAnalyticsProvider.get());
    injectAppStorage(instance, appStorageProvider.get());
    injectNavigationAnalytics(instance, navigationAnalyticsProvider.get());
  }

  /**
   * The setters are static and generic in Binding, so a caller can set this one field without
   * building the injector.
   */
  @InjectedFieldSignature("co.we.torrent.app.ui.welcome.BaseWelcomeActivity.appAnalytics")
  public static <Binding extends ViewBinding> void injectAppAnalytics(
      BaseWelcomeActivity<Binding> instance, NewUserAnalytics appAnalytics) {
    instance.appAnalytics = appAnalytics;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.welcome.BaseWelcomeActivity.appStorage")
  public static <Binding extends ViewBinding> void injectAppStorage(BaseWelcomeActivity<Binding> instance,
      AppFlags appStorage) {
    instance.appStorage = appStorage;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.welcome.BaseWelcomeActivity.navigationAnalytics")
  public static <Binding extends ViewBinding> void injectNavigationAnalytics(
      BaseWelcomeActivity<Binding> instance, IapScreenAnalytics navigationAnalytics) {
    instance.navigationAnalytics = navigationAnalytics;
  }
}
