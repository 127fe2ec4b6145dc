package co.we.torrent.app.analytics

import java.util.Currency

/**
 * An analytics backend that receives the events and revenue forwarded by [AnalyticsDispatcher].
 */
interface AnalyticsProvider {

  /**
   * Values may be null, and params itself is null for events logged without parameters.
   */
  fun track(event: String, params: Map<String, Any?>?)

  fun trackRevenue(amount: Double, currency: Currency)
}
