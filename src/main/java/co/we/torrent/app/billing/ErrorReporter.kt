package co.we.torrent.app.billing

import co.we.torrent.app.common.CrashLogger
import iap.billing.sdk.core.config.CrashReporter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ErrorReporter @Inject constructor() : CrashReporter {

    /**
     * postOnMain is ignored, and every exception is passed to CrashLogger.
     */
    override fun recordException(exception: Throwable, postOnMain: Boolean) {
        CrashLogger.logException(exception)
    }
}
