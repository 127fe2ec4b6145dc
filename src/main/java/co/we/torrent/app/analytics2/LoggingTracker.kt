package co.we.torrent.app.analytics2

import co.we.torrent.app.analytics.AnalyticsProvider
import timber.log.Timber
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoggingTracker @Inject constructor(
) : AnalyticsProvider {

    override fun track(event: String, params: Map<String, Any?>?) {
        val sep = ","
        // Null or empty params add nothing. Otherwise {a=1, b=x} logs as params: {a:1,b:x} after
        // the quoted event name.
        val paramsStr = params?.entries
            ?.takeIf { it.isNotEmpty() }
            ?.let { entries -> "params: " + entries.joinToString(sep, "{", "}") { "${it.key}:${it.value}" } }
            .orEmpty()
        val logString = "Analytics event \"$event\" $paramsStr"
        Timber.d(logString)
    }

    override fun trackRevenue(amount: Double, currency: Currency) {
        val logString = "Analytics revenue: [$amount ${currency.currencyCode} ]"
        Timber.d(logString)
    }

}
