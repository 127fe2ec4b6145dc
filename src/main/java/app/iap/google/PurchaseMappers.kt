/*
 * Maps Play Billing Purchase and SkuDetails to the app's own models. sku takes the first entry of
 * skus, and first() throws on an empty list.
 */
package app.iap.google

import app.billing.model.IapPurchase
import app.billing.model.IapSkuDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * SKU of the [Purchase]
 */
internal val Purchase.sku: String
    get() = this.skus.first()

/**
 * [Purchase] [IapPurchase] mapper
 */
internal fun Purchase.toIapPurchase(): IapPurchase {
    return IapPurchase(sku, purchaseToken, isAutoRenewing, purchaseTime)
}

/**
 * [SkuDetails] [IapSkuDetails] mapper
 */
internal fun SkuDetails.toIapSkuDetails(): IapSkuDetails {
    // Converts micros to major units, so 9990000 micros becomes 9.99.
    return IapSkuDetails(sku, priceAmountMicros / 1e06, introductoryPriceAmountMicros / 1e06, priceCurrencyCode)
}
