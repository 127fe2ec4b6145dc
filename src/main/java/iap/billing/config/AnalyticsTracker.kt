package iap.billing.config

/**
 * Purchase flow analytics: trackEvent when a purchase starts, trackScreen when it fails,
 * trackError when the store reports it completed.
 */
interface AnalyticsTracker {
    fun trackEvent(productId: String, metadata: String)
    fun trackScreen(metadata: String)
    fun trackError(productId: String, metadata: String)
    fun flush()
}
