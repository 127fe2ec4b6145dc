/*
 * BillingCore drives the store only through this interface. It reads the inventory and product
 * details, starts purchases and asks for refreshes, with forceRefresh false whenever an activity
 * attaches or resumes.
 */
package iap.billing

import android.app.Activity
import app.billing.model.IapPurchase
import app.billing.model.IapSkuDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * One store behind the billing component: Play Billing, or the in-memory fake a test builds.
 * The inventory holds only verified purchases, keyed by sku.
 */
interface BillingFacade {
    fun observeInventory(): Observable<Map<String, IapPurchase>>
    fun getProductDetails(productId: String): Single<IapSkuDetails>
    fun purchase(activity: Activity, productId: String): Completable
    fun refreshPurchases(forceRefresh: Boolean)
}
