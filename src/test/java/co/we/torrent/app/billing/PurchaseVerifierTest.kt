package co.we.torrent.app.billing

import android.app.Application
import co.we.torrent.app.analytics.Analytics
import co.we.torrent.app.analytics.PaymentAnalytics
import co.we.torrent.app.billing2.SubscriptionProduct
import co.we.torrent.app.prefs.PreferencesStore
import co.we.torrent.app.prefs.TrialReportFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseVerifierTest {

    private val revenue = mutableListOf<Double>()
    private val flag = TrialReportFlag(PreferencesStore(RuntimeEnvironment.getApplication()))
    private val verifier = PurchaseVerifier(flag, PaymentAnalytics(object : Analytics {
        override fun logEvent(event: String, params: Map<String, Any>?) = Unit
        override fun logRevenue(amount: Double) {
            revenue += amount
        }
    }))
    private val product = SubscriptionProduct.SUB_2021_YEAR_10
    private fun daysAgo(days: Long) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)

    @Test
    fun trialRevenueReportedOnceAfterTrialDays() {
        verifier.logEvent(product.id, "token")

        verifier.logTimedEvent(product.id, "token", daysAgo(2))
        verifier.logTimedEvent(product.id, "token", 0L)
        assertTrue(revenue.isEmpty())

        verifier.logTimedEvent(product.id, "token", daysAgo(5))
        verifier.logTimedEvent(product.id, "token", daysAgo(5))
        assertEquals(listOf(product.introductoryPrice), revenue)
    }

    @Test
    fun unknownProductOrUnarmedReportLogsNothing() {
        verifier.logEvent("no.such.product", "token")
        verifier.logTimedEvent("no.such.product", "token", daysAgo(30))
        verifier.logTimedEvent(product.id, "token", daysAgo(30))
        assertTrue(revenue.isEmpty())
    }
}
