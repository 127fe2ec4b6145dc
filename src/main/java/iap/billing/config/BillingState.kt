/*
 * A closed choice: a state is either Disabled or a Config that carries the availability flag.
 */
package iap.billing.config

sealed class BillingState {
    /**
     * No fake billing: the store is used.
     */
    object Disabled : BillingState()

    /**
     * Fake billing; it reports ready only when isBillingAvailable is set.
     */
    data class Config(val isBillingAvailable: Boolean) : BillingState()
}
