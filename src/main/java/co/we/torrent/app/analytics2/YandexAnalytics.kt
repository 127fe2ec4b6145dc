/*
 * Reports analytics to AppMetrica. Building the singleton activates the SDK with a config and
 * turns on activity auto-tracking. Events are then forwarded with their parameter map unchanged,
 * and revenue is reported as a purchase of quantity one.
 */
package co.we.torrent.app.analytics2

import android.app.Application
import android.content.Context
import co.we.torrent.app.analytics.AnalyticsProvider
import com.yandex.metrica.Revenue
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class YandexAnalytics @Inject constructor(context: Context) : AnalyticsProvider {

    companion object {
        /**
         * The context is cast to Application for auto-tracking, so passing any other kind of
         * context throws ClassCastException.
         */
        fun activate(context: Context) {
            val config = YandexMetricaConfig
                .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .build()
            YandexMetrica.activate(context, config)
            YandexMetrica.enableActivityAutoTracking(context as Application)
        }
    }

    init {
        activate(context)
    }

    override fun track(event: String, params: Map<String, Any?>?) {
        YandexMetrica.reportEvent(event, params)
    }

    override fun trackRevenue(amount: Double, currency: Currency) {
        // Quantity is fixed at 1, so amount is reported as the price of a single purchase.
        val revenue = Revenue.newBuilder(amount, currency).withQuantity(1).build()
        YandexMetrica.reportRevenue(revenue)
    }

}
