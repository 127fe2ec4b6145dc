/*
 * Dagger factory with no scope: each get() pulls an Analytics from the provider and wraps it in a
 * new AdEventAnalytics.
 */
package co.we.torrent.app.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdEventAnalyticsFactory implements Factory<AdEventAnalytics> {
  /**
   * The wildcard accepts a provider of any Analytics subtype without a cast.
   */
  private final Provider<? extends Analytics> analyticsProvider;

  public AdEventAnalyticsFactory(Provider<? extends Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AdEventAnalytics get() {
    return newAdEventAnalytics(analyticsProvider.get());
  }

  public static AdEventAnalyticsFactory create(Provider<? extends Analytics> analyticsProvider) {
    return new AdEventAnalyticsFactory(analyticsProvider);
  }

  public static AdEventAnalytics newAdEventAnalytics(Analytics analytics) {
    return new AdEventAnalytics(analytics);
  }
}
