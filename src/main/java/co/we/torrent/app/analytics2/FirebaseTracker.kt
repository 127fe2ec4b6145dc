/*
 * Sends analytics to Firebase Analytics. Named events go out with every parameter stored as a
 * string. Revenue goes out as the standard purchase event, carrying a currency code and a numeric
 * value.
 */
package co.we.torrent.app.analytics2

import android.content.Context
import android.os.Bundle
import co.we.torrent.app.analytics.AnalyticsProvider
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseTracker @Inject constructor(context: Context) : AnalyticsProvider {

    /**
     * Collection is enabled once, when this singleton is created, before any event is logged
     * through it.
     */
    private val firebase = FirebaseAnalytics.getInstance(context).apply {
        setAnalyticsCollectionEnabled(true)
    }

    override fun track(event: String, params: Map<String, Any?>?) {
        val bundle = Bundle().apply {
            if (params != null) {
                for ((key, value) in params) {
                    // Each value is stored through toString, so a null value is sent as the text
                    // "null" and the number 3 as "3".
                    putString(key, value.toString())
                }
            }
        }
        firebase.logEvent(event, bundle)
    }

    override fun trackRevenue(amount: Double, currency: Currency) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, currency.currencyCode)
            putDouble(FirebaseAnalytics.Param.VALUE, amount)
        }
        firebase.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

}
