/*
 * Holds one purchase as an immutable value: its sku, purchase token, auto-renew flag and purchase
 * time.
 */
package app.billing.model

data class IapPurchase(
    val sku: String,
    val purchaseToken: String,
    val isAutoRenewing: Boolean,
    val purchaseTime: Long,

)
