/*
 * Dagger factory for RatePromptController: create() stores providers for the in-app review
 * manager, remote config, rating analytics and rating store. Each get() resolves all four and
 * passes them to newRatePromptController, which calls the constructor.
 */
package co.we.torrent.app.review;

import co.we.torrent.app.analytics.RatingAnalytics;
import co.we.torrent.app.prefs.RatingStore;
import co.we.torrent.app.settings.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RatePromptController from its four providers; no caching here, so every get() call
 * yields a separate controller.
 */
public final class RatePromptControllerFactory implements Factory<RatePromptController> {
  /**
   * Resolved on each get(), so controllers share a review manager only if this provider is scoped.
   */
  private final Provider<InAppReviewsManager> inAppReviewsProvider;

  private final Provider<RemoteConfigManager> configCenterProvider;

  private final Provider<RatingAnalytics> analyticsProvider;

  private final Provider<RatingStore> keyStorageProvider;

  public RatePromptControllerFactory(Provider<InAppReviewsManager> inAppReviewsProvider,
      Provider<RemoteConfigManager> configCenterProvider, Provider<RatingAnalytics> analyticsProvider,
      Provider<RatingStore> keyStorageProvider) {
    this.inAppReviewsProvider = inAppReviewsProvider;
    this.configCenterProvider = configCenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.keyStorageProvider = keyStorageProvider;
  }

  @Override
  public RatePromptController get() {
    // Resolution follows constructor order: reviews, config, analytics, store. A failure in any
    // provider stops the build before the constructor runs.
    return newRatePromptController(inAppReviewsProvider.get(), configCenterProvider.get(),
        analyticsProvider.get(), keyStorageProvider.get());
  }

  public static RatePromptControllerFactory create(Provider<InAppReviewsManager> inAppReviewsProvider,
      Provider<RemoteConfigManager> configCenterProvider, Provider<RatingAnalytics> analyticsProvider,
      Provider<RatingStore> keyStorageProvider) {
    return new RatePromptControllerFactory(inAppReviewsProvider, configCenterProvider,
        analyticsProvider, keyStorageProvider);
  }

  /**
   * Static path for building a controller from values already in hand, skipping the providers.
   */
  public static RatePromptController newRatePromptController(InAppReviewsManager inAppReviews,
      RemoteConfigManager configCenter, RatingAnalytics analytics, RatingStore keyStorage) {
    return new RatePromptController(inAppReviews, configCenter, analytics, keyStorage);
  }
}
