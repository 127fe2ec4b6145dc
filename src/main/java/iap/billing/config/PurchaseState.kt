/*
 * Being sealed with one subclass lets the when over it in BillingCore need no else branch.
 */
package iap.billing.config

import app.billing.model.BillingMarker
import io.reactivex.Single

sealed class PurchaseState {
    /**
     * The products on offer, as the app's own package type.
     */
    class Packages(val packages: Single<BillingMarker>) : PurchaseState()
}
