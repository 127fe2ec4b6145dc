/*
 * Reports trial revenue once for each trial purchase. logEvent sets the TrialReportFlag flag when
 * the purchased product has a trial. A later logTimedEvent for that product logs the introductory
 * price as revenue once the trial has passed. It then clears the flag, so the revenue is not
 * logged again.
 */
package co.we.torrent.app.billing

import co.we.torrent.app.billing2.SubscriptionProduct
import co.we.torrent.app.core.CrashReporter
import co.we.torrent.app.analytics.PaymentAnalytics
import co.we.torrent.app.prefs.TrialReportFlag
import iap.billing.config.AnalyticsSink
import app.billing.model.SkuDetails2
import app.billing.model.hasTrial
import org.joda.time.DateTime
import org.joda.time.DurationFieldType
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PurchaseVerifier @Inject constructor(
    private val keyStorage: TrialReportFlag,
    private val analytics: PaymentAnalytics
) : AnalyticsSink {

    private fun checkSubscriptionExpiry(sku: SkuDetails2, registrationTime: Long) {
        val date = toDate(registrationTime)
        // All three checks must hold. Clearing the flag right after logging keeps a repeated call
        // from logging revenue twice.
        if (sku.hasTrial && date.isStillValid(sku) && keyStorage.isReportAfterFreeTrial) {
            analytics.logRevenue(sku.introductoryPrice)
            keyStorage.isReportAfterFreeTrial = false
        }
    }

    /**
     * Example: a 3-day trial registered at day 0 gives true only after day 4, and a null date
     * always gives false.
     */
    private fun Date?.isStillValid(sku: SkuDetails2): Boolean {
        // True once the trial days plus one more day have passed since this date
        val freeTrialExpiryDate = this?.let { DateTime(it).withFieldAdded(DurationFieldType.days(), sku.freeTrialDays + 1) }
        return freeTrialExpiryDate != null && DateTime.now().isAfter(freeTrialExpiryDate)
    }

    /**
     * A registrationTime of 0 yields no date, which makes isStillValid false, so no revenue is
     * logged.
     */
    private fun toDate(registrationTime: Long): Date? =
        if (registrationTime != 0L) Date(registrationTime) else null

    override fun logTimedEvent(productId: String, purchaseToken: String, registrationTime: Long) {
        // An unknown product id is reported to CrashReporter, not thrown.
        val instance = SubscriptionProduct.findById(productId)
        if (instance != null) {
            checkSubscriptionExpiry(instance, registrationTime)
        } else {
            CrashReporter.logException(
                IllegalStateException("Product $productId doesn't exist in this version")
            )
        }
    }

    override fun logEvent(productId: String, purchaseToken: String) {
        val instance = SubscriptionProduct.findById(productId)
        // Unknown ids and products without a trial leave the flag unchanged.
        if (instance != null && instance.hasTrial) keyStorage.isReportAfterFreeTrial = true
    }
}
