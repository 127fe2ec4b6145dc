/*
 * Copies the FakePurchase and FakeSkuDetails fields into IapPurchase and IapSkuDetails. Fake
 * prices are already in major units, so nothing is divided.
 */
package iap.fake

import app.billing.model.IapPurchase
import app.billing.model.IapSkuDetails

/**
 * [FakePurchase] [IapPurchase] mapper
 */
internal fun FakePurchase.toIapPurchase(): IapPurchase {
    return IapPurchase(sku, purchaseToken, isAutoRenewing, purchaseTime)
}

/**
 * [FakeSkuDetails] [IapSkuDetails] mapper
 */
internal fun FakeSkuDetails.toIapSkuDetails(): IapSkuDetails {
    return IapSkuDetails(sku, price, introductoryPrice, priceCurrencyCode)
}
