/*
 * Reports torrent-related user actions as analytics events, and records whether a torrent was
 * added from a magnet link or a file.
 */
package co.we.torrent.app.analytics

import javax.inject.Inject

class TorrentAnalytics @Inject constructor(private val analytics: Analytics) {

  fun logTorrentAdded(isMagnet: Boolean) {
    analytics.logEvent("added_torrent", mapOf("method" to if (isMagnet) "magnet" else "file"))
  }

  fun logSearched() {
    analytics.logEvent("searched")
  }

  /**
   * Uses the same "searched" event name as logSearched and only adds a reason parameter.
   */
  fun logSearchReason(reason: String) {
    analytics.logEvent("searched", mapOf("reason" to reason))
  }

  fun logDownloadCompleted() {
    analytics.logEvent("download_completed")
  }

  fun logTorrentsDeleted() {
    analytics.logEvent("torrents_deleted")
  }
}
