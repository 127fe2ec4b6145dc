/*
 * Adapts the payment library's tracking callbacks to PaymentAnalytics. Each callback parses its
 * metadata string with PurchaseInfo.parse and forwards the parsed product id. Start and completion
 * also forward the incoming productId and the parsed source.
 */
package co.we.torrent.app.billing

import co.we.torrent.app.billing2.PurchaseInfo
import co.we.torrent.app.analytics.PaymentAnalytics
import iap.billing.config.AnalyticsTracker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BillingAnalytics @Inject constructor(private val analytics: PaymentAnalytics) :
    AnalyticsTracker {

    override fun trackPaymentStart(productId: String, metadata: String) {
        val purchaseInfo = PurchaseInfo.parse(metadata)
        analytics.logPaymentStart(
            productId,
            purchaseInfo.productId, purchaseInfo.source
        )
    }

    override fun trackPaymentFailed(metadata: String) {
        val purchaseInfo = PurchaseInfo.parse(metadata)
        analytics.logPaymentFailed(purchaseInfo.productId)
    }

    override fun trackPaymentComplete(productId: String, metadata: String) {
        val purchaseInfo = PurchaseInfo.parse(metadata)
        analytics.logPaymentComplete(
            productId,
            purchaseInfo.productId, purchaseInfo.source
        )
    }

    /**
     * Every event goes straight to analytics and nothing is buffered here, so there is nothing to
     * flush.
     */
    override fun flush() {
    }
}
