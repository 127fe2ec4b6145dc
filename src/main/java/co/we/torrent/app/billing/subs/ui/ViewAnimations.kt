/*
 * Restarts a view's fade-in from full transparency.
 */
package co.we.torrent.app.billing.subs.ui

import android.view.View

/**
 * Makes the view visible and fades it in from transparent over durationMillis.
 */
fun showAnimated(view: View, durationMillis: Long) {
    // Cancelling first keeps a running animation from overriding the alpha reset below.
    view.animate().cancel()
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate()
            .alpha(1f)
            .setDuration(durationMillis)
            .start()
}
