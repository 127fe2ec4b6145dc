/*
 * BillingEvents reports completed purchases through trackPaymentComplete, passing the metadata
 * saved under the purchase's sku.
 */
package iap.billing.config

/**
 * Purchase flow analytics: when a purchase starts, when it fails, and when the store reports it
 * completed.
 */
interface AnalyticsTracker {
    fun trackPaymentStart(productId: String, metadata: String)
    fun trackPaymentFailed(metadata: String)
    fun trackPaymentComplete(productId: String, metadata: String)
    fun flush()
}
