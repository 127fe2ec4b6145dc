package co.we.torrent.app.review

import androidx.fragment.app.FragmentActivity

/**
 * manual is true for user-triggered requests, such as the drawer placement.
 */
interface RatePolicy {
    /**
     * Shows a rate prompt if this policy allows one now.
     */
    fun shouldShowRate(
        activity: FragmentActivity,
        manual: Boolean,
    ): Boolean
}
