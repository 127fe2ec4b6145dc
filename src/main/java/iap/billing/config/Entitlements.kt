/*
 * BillingCore checks isPremium and may call refresh each time premium becomes false.
 */
package iap.billing.config

/**
 * The app's premium-only settings: isPremium tells whether they are all at their free values,
 * refresh puts them back there.
 */
interface Entitlements {
    fun isPremium(): Boolean
    fun refresh()
}
