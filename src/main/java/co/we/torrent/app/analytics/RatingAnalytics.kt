/*
 * Reports that the user rated five and was sent on to the store.
 */
package co.we.torrent.app.analytics

import javax.inject.Inject

class RatingAnalytics @Inject constructor(private val analytics: Analytics) {
  fun logRatedFiveAndOpenStore() {
    analytics.logEvent("rated_5_and_open_store")
  }
}
