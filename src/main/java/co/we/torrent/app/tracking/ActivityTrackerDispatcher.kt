/*
 * Relays every activity lifecycle callback to each tracker in the injected set, in the set's
 * iteration order, and passes the same activity and bundle unchanged. With an empty set, every
 * callback does nothing.
 */
package co.we.torrent.app.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import javax.inject.Inject

class ActivityTrackerDispatcher @Inject constructor(
    private val trackers: Set<@JvmSuppressWildcards Application.ActivityLifecycleCallbacks>,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        trackers.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityStarted(activity: Activity) {
        trackers.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        trackers.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        trackers.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        trackers.forEach { it.onActivityStopped(activity) }
    }

    /**
     * Every tracker receives the same outState bundle, so keys written by one tracker are visible
     * to the trackers after it.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        trackers.forEach { it.onActivitySaveInstanceState(activity, outState) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        trackers.forEach { it.onActivityDestroyed(activity) }
    }
}
