package iap.billing.config

/**
 * With isDebug on and a [BillingState.Config] state, the component uses the in-memory fake
 * facade instead of Play Billing.
 */
data class IapDebugConfig(
    val isDebug: Boolean,
    val state: BillingState
)
