package co.we.torrent.app.billing

import co.we.torrent.app.core.CrashReporter
import iap.billing.config.ErrorTracker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ErrorReporter @Inject constructor() : ErrorTracker {

    /**
     * postOnMain is ignored, and every exception is passed to CrashReporter.
     */
    override fun recordException(exception: Throwable, postOnMain: Boolean) {
        CrashReporter.logException(exception)
    }
}
