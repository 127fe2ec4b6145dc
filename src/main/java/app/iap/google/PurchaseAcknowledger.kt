/*
 * Sends Google Play acknowledgements for purchases that are not yet acknowledged and reports each
 * result to an AcknowledgeListener. acknowledgeIfNeeded filters out acknowledged purchases.
 * acknowledgePurchase then records the token in a shared set before calling BillingClient, and
 * removes it in the callback. So a second call for the same token is dropped while its request is
 * still outstanding.
 */
package app.iap.google

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArraySet

internal class PurchaseAcknowledger(
    private val billingClient: BillingClient,
    private val listener: AcknowledgeListener
) {

    /**
     * Thread-safe set of the tokens that have an acknowledgement request in flight.
     */
    private val pendingTokens = CopyOnWriteArraySet<String>()

    private fun acknowledgePurchase(purchase: Purchase) {
        val token = purchase.purchaseToken
        val isPending = pendingTokens.contains(token)
        Timber.d("IapBilling.GoogleCore acknowledgePurchase: [$isPending]:[$token]")
        if (isPending) return
        pendingTokens.add(token)
        val acknowledgeParams = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(token)
            .build()

        billingClient.acknowledgePurchase(acknowledgeParams) { billingResult ->
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            Timber.d("\$IapBilling.GoogleCore acknowledgePurchase: [$responseCode] $debugMessage")
            // The token is removed before the listener is notified, so a listener can retry
            // straight after a failure.
            pendingTokens.remove(token)
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                listener.onAcknowledgeFailed(purchase.sku, token, responseCode, debugMessage)
            } else {
                listener.onAcknowledged(purchase)
            }
        }
    }

    fun acknowledgeIfNeeded(purchase: Purchase) {
        if (!purchase.isAcknowledged) acknowledgePurchase(purchase)
    }
}
