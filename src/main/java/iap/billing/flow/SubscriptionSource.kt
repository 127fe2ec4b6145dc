package iap.billing.flow

import app.billing.model.BillingMarker
import io.reactivex.Single

/**
 * The products on offer, from the prices source or its fallback.
 */
interface SubscriptionSource {
    fun getSubscriptions(): Single<BillingMarker>
}
