/*
 * Purchase record kept in FakeIapBilling's inventory map, keyed by its sku.
 */
package iap.fake

internal data class FakePurchase(
    val sku: String,
    val purchaseToken: String,
    val isAutoRenewing: Boolean,
    val purchaseTime: Long
)
