/*
 * Fake product details, with prices in major currency units rather than micros.
 */
package iap.fake

internal data class FakeSkuDetails(
    val sku: String,
    val price: Double,
    val introductoryPrice: Double,
    val priceCurrencyCode: String,
)
