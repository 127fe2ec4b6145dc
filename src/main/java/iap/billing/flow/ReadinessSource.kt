package iap.billing.flow

import io.reactivex.Observable

/**
 * Whether the user is premium, from the store's verified purchases.
 */
interface ReadinessSource {
    fun isReady(): Boolean
    fun observeReady(): Observable<Boolean>
}
