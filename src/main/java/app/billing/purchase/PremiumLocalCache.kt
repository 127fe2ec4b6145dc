/*
 * Persistent premium flag that seeds and mirrors PremiumState's relay.
 */
package app.billing.purchase

interface PremiumLocalCache {
    fun isPremiumLocal(): Boolean
    fun setPremiumLocal(value: Boolean)
}
