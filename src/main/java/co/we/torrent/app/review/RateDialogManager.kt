package co.we.torrent.app.review

import androidx.fragment.app.FragmentActivity

/**
 * Shows either the custom rate dialog or the in-app review, each reporting a Boolean result.
 */
interface RateDialogManager {

    fun showRateDialog(
        activity: FragmentActivity,
        fromPlacement: Boolean,
    ): Boolean

    fun showInAppReview(
        activity: FragmentActivity,
    ): Boolean
}
