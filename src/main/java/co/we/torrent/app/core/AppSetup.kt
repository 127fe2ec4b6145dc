/*
 * Receives the analytics service, a billing readiness source and the activity tracker dispatcher
 * by injection. It hands out the tracker through getActivityTracker.
 */
package co.we.torrent.app.core

import co.we.torrent.app.analytics.Analytics
import co.we.torrent.app.tracking.ActivityTrackerDispatcher
import iap.billing.flow.ReadinessSource
import javax.inject.Inject

class AppSetup @Inject constructor(
    private val analytics: Analytics,
    private val iapUserRepo: ReadinessSource,
    private val activityTracker: ActivityTrackerDispatcher,
) {

  fun setup() {}

  fun getActivityTracker() = activityTracker
}
