/*
 * Forwards ad library callbacks to AdEventAnalytics, passing the network key through unchanged.
 */
package co.we.torrent.app.feature.ads

import app.activity.AdEventListener
import co.we.torrent.app.analytics.AdEventAnalytics

/**
 * Reports the interstitials' opens and clicks, by network, to analytics.
 */
class AdEventReporter(private val analytics: AdEventAnalytics) : AdEventListener {

    override fun onAdClicked(networkKey: String) {
        analytics.logAdClicked(networkKey)
    }

    override fun onAdOpened(networkKey: String) {
        // An opened ad is logged as watched.
        analytics.logAdWatched(networkKey)
    }

    /**
     * Closes and loads are not reported.
     */
    override fun onAdClosed() {
    }

    override fun onAdLoaded() {
    }
}
