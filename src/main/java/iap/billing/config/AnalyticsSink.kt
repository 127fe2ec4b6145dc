/*
 * BillingEvents calls logEvent on each completed purchase; BillingCore calls logTimedEvent for
 * every held purchase on each inventory emission.
 */
package iap.billing.config

/**
 * Told of each purchase: logEvent when it is made, logTimedEvent with its purchase time whenever
 * the inventory holds it.
 */
interface AnalyticsSink {
    fun logTimedEvent(productId: String, purchaseToken: String, registrationTime: Long)
    fun logEvent(productId: String, purchaseToken: String)
}
