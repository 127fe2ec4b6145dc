/*
 * Dagger factory for ActivityTrackerDispatcher, which receives a whole Set of
 * ActivityLifecycleCallbacks. create() keeps the set provider, and get() resolves it and passes
 * the set to newActivityTrackerDispatcher.
 */
package co.we.torrent.app.tracking;

import android.app.Application;

import java.util.Set;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTrackerDispatcherFactory implements Factory<ActivityTrackerDispatcher> {
  private final Provider<Set<Application.ActivityLifecycleCallbacks>> trackersProvider;

  public ActivityTrackerDispatcherFactory(Provider<Set<Application.ActivityLifecycleCallbacks>> trackersProvider) {
    this.trackersProvider = trackersProvider;
  }

  @Override
  public ActivityTrackerDispatcher get() {
    // The set is resolved once per get() and handed to the constructor; no dispatcher is cached
    // here.
    return newActivityTrackerDispatcher(trackersProvider.get());
  }

  public static ActivityTrackerDispatcherFactory create(Provider<Set<Application.ActivityLifecycleCallbacks>> trackersProvider) {
    return new ActivityTrackerDispatcherFactory(trackersProvider);
  }

  public static ActivityTrackerDispatcher newActivityTrackerDispatcher(Set<Application.ActivityLifecycleCallbacks> trackers) {
    return new ActivityTrackerDispatcher(trackers);
  }
}
