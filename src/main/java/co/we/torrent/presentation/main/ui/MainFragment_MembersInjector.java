/*
 * Fills three fields of an existing MainFragment from Dagger providers. injectMembers fetches a
 * list config, a listener container and an analytics object, then writes each one through a static
 * setter. The setters can also be called directly with values, and create wraps the given
 * providers in a new injector. The fields are assigned directly, so they must be accessible from
 * this package.
 */
package co.we.torrent.presentation.main.ui;

import co.we.torrent.data.analytics.AnalyticsCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<ListConfig> listConfigProvider;

  private final Provider<ListListenerContainer> containerProvider;

  private final Provider<AnalyticsCenter> analyticsProvider;

  public MainFragment_MembersInjector(
      Provider<ListConfig> listConfigProvider,
      Provider<ListListenerContainer> containerProvider,
      Provider<AnalyticsCenter> analyticsProvider) {
    this.listConfigProvider = listConfigProvider;
    this.containerProvider = containerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Every call asks each provider again, so injecting the same fragment twice may replace its
   * fields with other objects, depending on the bindings. The order is config, then container,
   * then analytics.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    injectListConfig(instance, listConfigProvider.get());
    injectContainer(instance, containerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static MembersInjector<MainFragment> create(
      Provider<ListConfig> listConfigProvider,
      Provider<ListListenerContainer> containerProvider,
      Provider<AnalyticsCenter> analyticsProvider) {
    return new MainFragment_MembersInjector(listConfigProvider, containerProvider, analyticsProvider);
  }

  public static void injectListConfig(MainFragment instance, ListConfig listConfig) {
    instance.listConfig = listConfig;
  }

  public static void injectContainer(MainFragment instance, ListListenerContainer container) {
    instance.container = container;
  }

  public static void injectAnalytics(MainFragment instance, AnalyticsCenter analytics) {
    instance.analytics = analytics;
  }
}
