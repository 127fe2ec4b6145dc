/*
 * Dagger factory for AppSetup, which takes analytics, a ReadinessSource and an
 * ActivityTrackerDispatcher. create() stores the three providers; get() resolves all of them and
 * passes the values to newInstance, which only calls the AppSetup constructor.
 */
package co.we.torrent.app.core;

import co.we.torrent.app.analytics.Analytics;
import co.we.torrent.app.tracking.ActivityTrackerDispatcher;

import dagger.internal.Factory;

import iap.billing.flow.ReadinessSource;

import javax.inject.Provider;

public final class AppSetupFactory implements Factory<AppSetup> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<ReadinessSource> iapUserRepoProvider;

  private final Provider<ActivityTrackerDispatcher> activityTrackerProvider;

  public AppSetupFactory(Provider<Analytics> analyticsProvider,
      Provider<ReadinessSource> iapUserRepoProvider,
      Provider<ActivityTrackerDispatcher> activityTrackerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.iapUserRepoProvider = iapUserRepoProvider;
    this.activityTrackerProvider = activityTrackerProvider;
  }

  @Override
  public AppSetup get() {
    // Providers are resolved left to right on each call and nothing is cached here, so each get()
    // yields a new AppSetup.
    return newInstance(analyticsProvider.get(), iapUserRepoProvider.get(), activityTrackerProvider.get());
  }

  public static AppSetupFactory create(Provider<Analytics> analyticsProvider,
      Provider<ReadinessSource> iapUserRepoProvider,
      Provider<ActivityTrackerDispatcher> activityTrackerProvider) {
    return new AppSetupFactory(analyticsProvider, iapUserRepoProvider, activityTrackerProvider);
  }

  /**
   * Parameter order must match AppSetup's constructor: analytics, readiness source, then activity
   * tracker.
   */
  public static AppSetup newInstance(Analytics analytics, ReadinessSource iapUserRepo,
      ActivityTrackerDispatcher activityTracker) {
    return new AppSetup(analytics, iapUserRepo, activityTracker);
  }
}
