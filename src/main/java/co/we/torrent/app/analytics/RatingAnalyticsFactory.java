/*
 * Dagger factory that builds a fresh RatingAnalytics from the provider's Analytics on every get(),
 * with no caching.
 */
package co.we.torrent.app.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingAnalyticsFactory implements Factory<RatingAnalytics> {
  /**
   * The wildcard type lets any provider of an Analytics subtype be stored here.
   */
  private final Provider<? extends Analytics> analyticsProvider;

  public RatingAnalyticsFactory(Provider<? extends Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RatingAnalytics get() {
    return newRatingAnalytics(analyticsProvider.get());
  }

  public static RatingAnalyticsFactory create(Provider<? extends Analytics> analyticsProvider) {
    return new RatingAnalyticsFactory(analyticsProvider);
  }

  public static RatingAnalytics newRatingAnalytics(Analytics analytics) {
    return new RatingAnalytics(analytics);
  }
}
