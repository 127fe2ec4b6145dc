package co.we.torrent.app.core.premium.activity

import co.we.torrent.app.core.CrashReporter
import f.a.a0.e_2

/**
 * Error handler for the price query that only records the exception.
 */
internal object SubscribeErrorLogger : e_2<Throwable> {
    override fun i(e: Throwable) {
        CrashReporter.recordException(e)
    }
}
