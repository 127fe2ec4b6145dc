/*
 * Describes the read-only product fields that billing code reads: price, introductory price, trial
 * length in days, id and subscription period.
 */
package app.billing.model

interface SkuDetails2 {

    val price: Double

    val freeTrialDays: Int

    val id: String

    val type: SubscriptionPeriod

    val introductoryPrice: Double
}
