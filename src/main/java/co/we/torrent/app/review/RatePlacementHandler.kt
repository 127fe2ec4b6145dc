package co.we.torrent.app.review

import androidx.fragment.app.FragmentActivity

/**
 * Handles a rating request that comes from a RatePlacement and returns a Boolean result.
 */
interface RatePlacementHandler {

    fun handlePlacement(
        activity: FragmentActivity,
        placement: RatePlacement,
    ): Boolean
}
