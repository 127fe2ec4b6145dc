/*
 * Holds one product's sku, its regular and introductory prices as doubles, and its currency code
 * as an immutable value.
 */
package app.billing.model

data class IapSkuDetails(
    val sku: String,
    val price: Double,
    val introductoryPrice: Double,
    val priceCurrencyCode: String,
)
