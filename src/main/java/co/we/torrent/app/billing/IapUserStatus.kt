/*
 * Exposes purchase state from ReadinessSource: hasPurchased calls isReady on each read, and
 * observePurchased returns observeReady's stream.
 */
package co.we.torrent.app.billing

import iap.billing.flow.ReadinessSource
import io.reactivex.Observable
import javax.inject.Inject

class IapUserStatus @Inject constructor(
    private val iapUserRepo: ReadinessSource
) {

    val hasPurchased: Boolean
        get() = iapUserRepo.isReady()

    val observePurchased: Observable<Boolean>
        get() = iapUserRepo.observeReady()
}
