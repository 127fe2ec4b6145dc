/*
 * Single callback for reporting a billing failure with its source label, code and message.
 */
package app.iap.google

interface BillingErrorListener {
    fun onError(source: String, code: Int, message: String)
}
