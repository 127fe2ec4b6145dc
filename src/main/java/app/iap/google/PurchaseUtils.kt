/*
 * Treats a Purchase as owned only in the purchased state, so pending and unspecified purchases are
 * excluded.
 */
package app.iap.google

import com.android.billingclient.api.Purchase

internal object PurchaseUtils {

    fun isPurchased(purchase: Purchase): Boolean {
        return isPurchasedState(purchase)
    }

    private fun isPurchasedState(purchase: Purchase): Boolean {
        // 1 == Purchase.PurchaseState.PURCHASED
        return purchase.purchaseState == 1
    }

}
