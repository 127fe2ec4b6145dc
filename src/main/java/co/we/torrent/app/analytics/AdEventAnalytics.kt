/*
 * Reports ad views and ad clicks as separate analytics events, and tags each one with the ad type
 * string that is passed in.
 */
package co.we.torrent.app.analytics

import javax.inject.Inject

class AdEventAnalytics @Inject constructor(private val analytics: Analytics) {

  fun logAdWatched(ad: String) {
    analytics.logEvent("ad_watched", mapOf("type" to ad))
  }

  fun logAdClicked(ad: String) {
    analytics.logEvent("ad_clicked", mapOf("type" to ad))
  }
}
