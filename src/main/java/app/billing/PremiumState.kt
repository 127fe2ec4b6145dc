/*
 * Holds the premium flag in a relay seeded from the local cache, and writes each change to both
 * the relay and the cache.
 */
package app.billing

import app.billing.purchase.PremiumLocalCache
import com.jakewharton.rxrelay2.BehaviorRelay

class PremiumState(private val localCache: PremiumLocalCache) {

    val premiumRelay: BehaviorRelay<Boolean?> =
        BehaviorRelay.createDefault(localCache.isPremiumLocal())

    fun isPremium(): Boolean {
        return premiumRelay.value!!
    }

    fun setPremium(premium: Boolean) {
        premiumRelay.accept(premium)
        localCache.setPremiumLocal(premium)
    }
}
