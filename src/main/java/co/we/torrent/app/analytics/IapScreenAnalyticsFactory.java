/*
 * Supplies IapScreenAnalytics over an Analytics, resolving the provider only inside get() and
 * returning a new object each time.
 */
package co.we.torrent.app.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IapScreenAnalyticsFactory implements Factory<IapScreenAnalytics> {
  private final Provider<? extends Analytics> analyticsProvider;

  public IapScreenAnalyticsFactory(Provider<? extends Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public IapScreenAnalytics get() {
    return newIapScreenAnalytics(analyticsProvider.get());
  }

  public static IapScreenAnalyticsFactory create(Provider<? extends Analytics> analyticsProvider) {
    return new IapScreenAnalyticsFactory(analyticsProvider);
  }

  /**
   * Static, so a caller already holding an Analytics can skip the provider; get() routes through
   * here as well.
   */
  public static IapScreenAnalytics newIapScreenAnalytics(Analytics analytics) {
    return new IapScreenAnalytics(analytics);
  }
}
