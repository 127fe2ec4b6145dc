/*
 * Bridges the facade's callbacks to streams and analytics. Readiness and errors go to relays that
 * BillingCore observes, and each completed purchase is logged to both analytics interfaces.
 */
package iap.billing.core

import app.billing.metadata.MetadataRepository
import app.billing.model.BillingException
import app.billing.model.IapPurchase
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import iap.billing.BillingEventListener
import iap.billing.config.AnalyticsSink
import iap.billing.config.AnalyticsTracker
import io.reactivex.Observable

/**
 * Receives the facade's events: readiness, completed purchases (reported to analytics with the
 * metadata saved when the purchase started) and purchase flow errors.
 */
class BillingEvents(
    private val analytics: AnalyticsTracker,
    private val analyticsSink: AnalyticsSink,
    private val metadataRepo: MetadataRepository
) : BillingEventListener {

    /**
     * Starts false and replays its latest value, so a subscriber arriving after onBillingReady
     * still sees true.
     */
    private val readyRelay = BehaviorRelay.createDefault(false)
    /**
     * Does not replay: an error raised before a subscriber arrives never reaches it.
     */
    private val errorsRelay = PublishRelay.create<Throwable>()

    fun observeBillingReady(): Observable<Boolean> = readyRelay

    fun observeErrors(): Observable<Throwable> = errorsRelay

    override fun onBillingReady() {
        readyRelay.accept(true)
    }

    override fun onPurchaseCompleted(purchase: IapPurchase) {
        analyticsSink.logEvent(purchase.sku, purchase.purchaseToken)
        // Metadata is looked up by sku, so it pairs with whatever was stored under that sku when
        // the purchase started.
        analytics.trackPaymentComplete(purchase.sku, metadataRepo.getMetadata(purchase.sku))
    }

    override fun onPurchaseError(error: BillingException) {
        errorsRelay.accept(error)
    }
}
