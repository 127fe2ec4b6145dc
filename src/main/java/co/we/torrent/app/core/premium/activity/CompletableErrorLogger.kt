package co.we.torrent.app.core.premium.activity

import co.we.torrent.app.core.CrashReporter
import f.a.a0.e_2

/**
 * Error handler for the step after the congrats dialog that only records the exception.
 */
internal object CompletableErrorLogger : e_2<Throwable> {
    override fun i(e: Throwable) {
        CrashReporter.recordException(e)
    }
}
