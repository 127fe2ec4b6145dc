/*
 * Defines a plain throwable that carries only an optional cause and sets no message of its own.
 */
package app.billing.model

class BillingWrapperException(cause: Throwable?) : Throwable(cause)
