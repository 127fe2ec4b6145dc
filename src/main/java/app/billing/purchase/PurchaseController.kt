/*
 * Starts a purchase and exposes a separate error stream, which PurchaseManager turns into flow
 * failures.
 */
package app.billing.purchase

import android.app.Activity
import app.billing.model.SkuDetails2
import io.reactivex.Completable
import io.reactivex.Observable

interface PurchaseController {
    fun purchase(activity: Activity, details: SkuDetails2): Completable
    fun getErrors(): Observable<Throwable>
}
