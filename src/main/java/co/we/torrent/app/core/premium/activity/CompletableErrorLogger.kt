/*
 * Passes any Throwable it receives to CrashReporter; serves as the error handler for the delayed
 * congrats dismissal.
 */
package co.we.torrent.app.core.premium.activity

import co.we.torrent.app.core.CrashReporter
import io.reactivex.functions.Consumer

internal object CompletableErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        CrashReporter.recordException(e)
    }
}
