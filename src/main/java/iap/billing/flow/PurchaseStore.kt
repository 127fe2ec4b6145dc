package iap.billing.flow

import app.billing.model.SkuDetails2
import app.billing.model.SubSkuDetails
import app.billing.model.SubsInfo
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The store's prices for a product and the purchases it holds.
 */
interface PurchaseStore {
    fun queryProducts(product: SkuDetails2): Single<SubSkuDetails>
    fun observeUpdates(): Observable<SubsInfo>
}
