/*
 * Adds a hasTrial property to SkuDetails2 that is true only when freeTrialDays is positive, so
 * zero or a negative value means no trial.
 */
package app.billing.model

val SkuDetails2.hasTrial: Boolean
    get() = freeTrialDays > 0
