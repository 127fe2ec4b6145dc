/*
 * Takes exceptions to record; callers that omit postOnMain pass false.
 */
package iap.billing.config

interface CrashReporter {
    fun recordException(exception: Throwable, postOnMain: Boolean = false)
}
