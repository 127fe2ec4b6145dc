/*
 * Decides when to ask for a rating and shows the prompt. A RatePolicy picked from remote config
 * gets this controller as its RateDialogManager. The policy decides when to prompt and calls back
 * into showRateDialog or showInAppReview. handlePlacement passes drawer requests to the policy as
 * manual ones. showRateDialog builds the rate dialog, stores the picked rating and links the store
 * and feedback actions to that rating.
 */
package co.we.torrent.app.review

import androidx.fragment.app.FragmentActivity
import co.we.torrent.app.analytics.RatingAnalytics
import co.we.torrent.app.prefs.RatingStore
import co.we.torrent.app.settings.RatingBehavior
import co.we.torrent.app.settings.RemoteConfigManager
import javax.inject.Inject
import lib.rateus.dialog.listener.RateUsListener
import tap.lib.rateus.dialog.RateUsDialog

class RatePromptController @Inject constructor(
    private val inAppReviews: InAppReviewsManager,
    private val configCenter: RemoteConfigManager,
    private val analytics: RatingAnalytics,
    private val keyStorage: RatingStore,
) : RatePlacementHandler, RateDialogManager {

    /**
     * Built on first use, so the remote config value is read once per controller and a later
     * change does not switch the policy.
     */
    private val policy: RatePolicy by lazy(LazyThreadSafetyMode.NONE) {
        when (configCenter.ratingBehavior) {
            RatingBehavior.BAD -> RatePromptOnce(this, keyStorage)
            RatingBehavior.GOOD -> RatePromptCycling(this, keyStorage)
        }
    }

    private fun showWithPolicy(
        activity: FragmentActivity,
        manual: Boolean,
    ): Boolean {
        return policy.shouldShowRate(
            activity = activity,
            manual = manual
        )
    }

    override fun showRateDialog(
        activity: FragmentActivity,
        fromPlacement: Boolean,
    ): Boolean {
        // Placement requests show the dialog regardless of RateUsDialog.isRatingEnabled; other
        // calls depend on it, and the store link handler below calls setRateUsEnabled with false.
        if (fromPlacement || RateUsDialog.isRatingEnabled(activity)) {
            val rateUsDialog = RateUsDialog().apply {
                var rating = 0
                setListener(object : RateUsListener {
                    override fun onOkayButtonClicked(rate: Int) {
                        // The stored rating is rate + 1, so rate 4 gives 5, the value that the
                        // store link check below and RatePromptOnce look for.
                        rating = rate + 1
                        keyStorage.lastRating = rating
                    }

                    override fun onNegativeButtonClicked() {
                    }

                    override fun onStoreLinkPressed() {
                        RateUsDialog.setRateUsEnabled(activity, false)

                        if (rating == 5) {
                            analytics.logRatedFiveAndOpenStore()
                        }
                    }

                    override fun onFeedbackSubmitted(feedback: String) {
                        FeedbackSender.sendFeedback(activity, feedback, rating)
                    }
                })
                // Stars are shown only for calls that do not come from a placement.
                setShowStars(!fromPlacement)
            }

            return rateUsDialog.showIfNeeded(
                activity,
                activity.supportFragmentManager,
                activity.packageName,
                fromPlacement,
            )
        }

        return false
    }

    override fun showInAppReview(activity: FragmentActivity): Boolean {
        // Reports true as soon as loading starts, whether or not a review is shown in the end.
        inAppReviews.loadAndLaunch(activity)
        return true
    }

    override fun handlePlacement(
        activity: FragmentActivity,
        placement: RatePlacement,
    ): Boolean {
        return when (placement) {
            RatePlacement.DRAWER -> showWithPolicy(activity, manual = true)
        }
    }
}
