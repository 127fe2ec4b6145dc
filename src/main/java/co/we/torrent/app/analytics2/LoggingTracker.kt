/*
 * Writes analytics events and revenue to the debug log through Timber, under the same provider
 * contract as the remote trackers.
 */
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
        // Null or empty params give an empty suffix. Otherwise, for example, "params:
        // {a:1,b:null}" is appended after the event name.
        val paramsStr = params?.entries
            ?.takeIf { it.isNotEmpty() }
            ?.let { entries -> "params: " + entries.joinToString(",", "{", "}") { "${it.key}:${it.value}" } }
            .orEmpty()
        Timber.d("Analytics event \"$event\" $paramsStr")
    }

    override fun trackRevenue(amount: Double, currency: Currency) {
        Timber.d("Analytics revenue: [$amount ${currency.currencyCode} ]")
    }

}
