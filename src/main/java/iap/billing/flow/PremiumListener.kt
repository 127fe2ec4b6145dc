package iap.billing.flow

/**
 * Asks the store for the purchases again; premium follows only from what it then reports.
 */
interface PremiumListener {
    fun refreshPurchases(forceRefresh: Boolean)
}
