/*
 * Connects activity lifecycle events to the billing flow's ActivityLifecycleListener, but only for
 * MainActivity. Creation attaches the activity, and each later resume is forwarded. Every other
 * activity and callback is left to ActivityCallbacksAdapter.
 */
package co.we.torrent.app.billing

import android.app.Activity
import android.os.Bundle
import co.we.torrent.app.tracking.ActivityCallbacksAdapter
import co.we.torrent.app.ui.main.MainActivity
import iap.billing.flow.ActivityLifecycleListener
import javax.inject.Inject

class MainActivityLifecycleCallbacks @Inject constructor(
    private val activityTracker: ActivityLifecycleListener
) : ActivityCallbacksAdapter() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) {
            activityTracker.attach(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {
            activityTracker.onActivityResumed(activity)
        }
    }
}
