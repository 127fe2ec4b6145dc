/*
 * Lets at most one automatic rating prompt succeed per instance. Manual requests always go
 * straight to the rate dialog and never set the flag.
 */
package co.we.torrent.app.review

import androidx.fragment.app.FragmentActivity
import co.we.torrent.app.prefs.RatingStore

class RatePromptOnce(
    private val dialogManager: RateDialogManager,
    private val keyStorage: RatingStore,
) : RatePolicy {

    private var shown = false

    override fun shouldShowRate(
        activity: FragmentActivity,
        manual: Boolean,
    ): Boolean {
        return if (manual) {
            dialogManager.showRateDialog(activity, true)
        } else {
            (
                !shown
                    && when {
                        // A stored rating of 5 shows the in-app review without checking the
                        // interval.
                        keyStorage.lastRating == 5 -> dialogManager.showInAppReview(activity)
                        isIntervalElapsed(keyStorage.rateUsLastDate) -> {
                            // The date is updated before the dialog, so a dialog that returns
                            // false still starts a new interval.
                            keyStorage.rateUsLastDate = System.currentTimeMillis()
                            dialogManager.showRateDialog(activity, false)
                        }
                        else -> false
                    }
                ).also {
                    // shown is set only on a true result, so a false result leaves later automatic
                    // calls open.
                    if (it) {
                        shown = true
                    }
                }
        }
    }

    private fun isIntervalElapsed(
        trackingRateUsLastDate: Long,
    ): Boolean {
        // 48 hours
        return System.currentTimeMillis() - trackingRateUsLastDate >= 172_800_000L
    }
}
