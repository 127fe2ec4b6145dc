/*
 * Alternates automatic prompts between the in-app review and the rate dialog using a stored
 * counter, at most once per interval. Manual requests always show the rate dialog.
 */
package co.we.torrent.app.review

import androidx.fragment.app.FragmentActivity
import co.we.torrent.app.prefs.RatingStore

class RatePromptCycling(
    private val dialogManager: RateDialogManager,
    private val keyStorage: RatingStore,
) : RatePolicy {

    override fun shouldShowRate(
        activity: FragmentActivity,
        manual: Boolean,
    ): Boolean {
        return if (manual) {
            val count = keyStorage.rateUsCount
            // An odd count means the next automatic prompt would be the rate dialog; bumping it to
            // even, e.g. 3 to 4, makes that prompt the in-app review instead.
            if (count.isOddCount()) {
                keyStorage.rateUsCount = count + 1
            }
            dialogManager.showRateDialog(activity, true)
        } else {
            if (isIntervalElapsed(keyStorage.rateUsLastDate)) {
                val count = keyStorage.rateUsCount
                keyStorage.rateUsCount = count + 1

                keyStorage.rateUsLastDate = System.currentTimeMillis()

                // The parity is taken before the increment: count 0 shows the in-app review and
                // stores 1, then count 1 shows the rate dialog and stores 2.
                if (count.isOddCount()) {
                    dialogManager.showRateDialog(activity, false)
                } else {
                    dialogManager.showInAppReview(activity)
                }
            } else {
                false
            }
        }
    }

    private fun isIntervalElapsed(
        trackingRateUsLastDate: Long,
    ): Boolean {
        // 48 hours
        return System.currentTimeMillis() - trackingRateUsLastDate >= 172_800_000L
    }

    private fun Int.isOddCount(): Boolean = this % 2 != 0
}
