/*
 * BillingEvents implements this, turning readiness into a replayed flag, completed purchases into
 * analytics calls and errors into a stream.
 */
package iap.billing

import app.billing.model.BillingException
import app.billing.model.IapPurchase

/**
 * Told by the facade when the store is ready, when a purchase is completed and when a purchase
 * flow ends in an error.
 */
interface BillingEventListener {
    fun onBillingReady()
    fun onPurchaseCompleted(purchase: IapPurchase)
    fun onPurchaseError(error: BillingException)
}
