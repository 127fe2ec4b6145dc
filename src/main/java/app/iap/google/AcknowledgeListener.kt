/*
 * Callbacks reporting whether acknowledging a purchase succeeded, or the failure's sku, token,
 * code and message.
 */
package app.iap.google

import com.android.billingclient.api.Purchase

internal interface AcknowledgeListener {
    fun onAcknowledged(purchase: Purchase)
    fun onAcknowledgeFailed(sku: String, token: String, code: Int, message: String)
}
