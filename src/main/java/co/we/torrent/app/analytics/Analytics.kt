/*
 * Defines the contract for logging named events with optional parameters, and for logging revenue
 * amounts.
 */
package co.we.torrent.app.analytics

interface Analytics {
  fun logEvent(
      event: String,
      params: Map<String, Any>? = null,
  )

  fun logRevenue(amount: Double)
}
