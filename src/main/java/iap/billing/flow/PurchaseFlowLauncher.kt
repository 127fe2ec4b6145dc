package iap.billing.flow

import android.app.Activity
import app.billing.model.SkuDetails2
import io.reactivex.Completable
import io.reactivex.Single

interface PurchaseFlowLauncher {
    fun launchPurchase(
        activity: Activity,
        subProduct: Single<SkuDetails2>,
        restore: Boolean,
        metadata: String
    ): Completable
}
