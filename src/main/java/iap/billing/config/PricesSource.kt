/*
 * BillingCore falls back on getFallbackPrices whenever getPrices, or the packages it yields, fail.
 */
package iap.billing.config

import app.billing.model.BillingMarker
import io.reactivex.Single

interface PricesSource {
    fun getPrices(): Single<PurchaseState>
    fun getFallbackPrices(): BillingMarker
}
