/*
 * Gives lifecycle listeners a base with an empty body for each of the seven activity callbacks. A
 * subclass overrides only the events it handles, and the rest do nothing.
 */
package co.we.torrent.app.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Adapter that implements empty methods of [Application.ActivityLifecycleCallbacks]. */
open class ActivityCallbacksAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
