/*
 * Defines a sealed billing error with two singleton cases that have no cause and one case that
 * wraps an underlying throwable.
 */
package app.billing.model

sealed class BillingException(cause: Throwable?) : Throwable(cause) {

    object Unknown : BillingException(null)

    object UserCancelled : BillingException(null)

    class WrappedBillingException(cause: Throwable) : BillingException(cause)

}
