/*
 * Holds one subscription product's sku, prices, currency, trial days and period as an immutable
 * value.
 */
package app.billing.model

data class SubSkuDetails(
    val sku: String,
    val price: Double,
    val introductoryPrice: Double,
    val currency: String,
    val freeTrialDays: Int,
    val type: SubscriptionPeriod
)
