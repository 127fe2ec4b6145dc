/*
 * Dagger factory for MainActivityLifecycleCallbacks: the ActivityLifecycleListener provider given
 * to create() is stored, resolved on each get(), and passed to newMainActivityLifecycleCallbacks.
 */
package co.we.torrent.app.billing;

import iap.billing.flow.ActivityLifecycleListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new MainActivityLifecycleCallbacks over the billing component's
 * ActivityLifecycleListener.
 */
public final class MainActivityLifecycleCallbacksFactory implements Factory<MainActivityLifecycleCallbacks> {
  private final Provider<ActivityLifecycleListener> activityTrackerProvider;

  public MainActivityLifecycleCallbacksFactory(Provider<ActivityLifecycleListener> activityTrackerProvider) {
    this.activityTrackerProvider = activityTrackerProvider;
  }

  @Override
  public MainActivityLifecycleCallbacks get() {
    // Nothing is cached here, so two get() calls yield two distinct callback objects; keeping one
    // is up to the scope wrapping this factory.
    return newMainActivityLifecycleCallbacks(activityTrackerProvider.get());
  }

  public static MainActivityLifecycleCallbacksFactory create(Provider<ActivityLifecycleListener> activityTrackerProvider) {
    return new MainActivityLifecycleCallbacksFactory(activityTrackerProvider);
  }

  /**
   * Static path for building the callbacks from a listener already in hand, without a provider.
   */
  public static MainActivityLifecycleCallbacks newMainActivityLifecycleCallbacks(ActivityLifecycleListener activityTracker) {
    return new MainActivityLifecycleCallbacks(activityTracker);
  }
}
