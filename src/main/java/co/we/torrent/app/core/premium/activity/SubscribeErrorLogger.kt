/*
 * Passes any Throwable to CrashReporter; used for the price query, so a failed query is only
 * logged.
 */
package co.we.torrent.app.core.premium.activity

import co.we.torrent.app.core.CrashReporter
import io.reactivex.functions.Consumer

internal object SubscribeErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        CrashReporter.recordException(e)
    }
}
