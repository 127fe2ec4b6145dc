package iap.billing.config

/**
 * What the billing component is built from: the store's public licence key, the debug switch and
 * where the offered products come from.
 */
data class IapConfig(
    val licenseKey: String,
    val debugConfig: IapDebugConfig,
    val pricesSource: PricesSource
)
