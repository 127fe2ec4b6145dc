package app.billing.model

enum class SubscriptionPeriod {
    /**
     * Only these two billing periods are modelled.
     */
    MONTH, YEAR
}
