/*
 * Lists the subscription products, each with a store id, a free trial length, a billing period and
 * a price, and lets callers look one up by id. Each entry implements SkuDetails2 through its
 * constructor properties. introductoryPrice falls back to 0.0, since no entry sets it. The
 * companion builds an id index once from all entries, so findById is a single map read.
 */
package co.we.torrent.app.billing2

import app.billing.model.SkuDetails2
import app.billing.model.SubscriptionPeriod

enum class SubscriptionProduct(
    override val id: String,
    override val freeTrialDays: Int,
    override val type: SubscriptionPeriod,
    override val price: Double,
    override val introductoryPrice: Double = 0.0,
) : SkuDetails2 {

    SUB_2021_YEAR_10(
        id = "annual.2021.ten",
        freeTrialDays = 3,
        type = SubscriptionPeriod.YEAR,
        price = 9.99,
    ),
    SUB_2021_YEAR_20(
        id = "annual.2021.twenty",
        freeTrialDays = 3,
        type = SubscriptionPeriod.YEAR,
        price = 19.90,
    ),
    SUB_2021_MONTH_2(
        id = "monthly.2021.two",
        freeTrialDays = 3,
        type = SubscriptionPeriod.MONTH,
        price = 1.99,
    ),

    SUB_2021_YEAR_1(
        id = "annual.2021",
        freeTrialDays = 3,
        type = SubscriptionPeriod.YEAR,
        price = 9.99,
    ),
    SUB_2021_YEAR_2(
        id = "annual.2021.five",
        freeTrialDays = 3,
        type = SubscriptionPeriod.YEAR,
        price = 4.99,
    ),
    SUB_2021_YEAR_3(
        id = "annual.2021.one",
        freeTrialDays = 3,
        type = SubscriptionPeriod.YEAR,
        price = 0.99,
    ),
    SUB_2021_MONTH_1(
        id = "monthly.2021.one",
        freeTrialDays = 3,
        type = SubscriptionPeriod.MONTH,
        price = 0.99,
    ),
    ONE_TIME_LEGACY(
        id = "we.torrent.premium",
        freeTrialDays = 0,
        // one-time product, listed with a yearly period
        type = SubscriptionPeriod.YEAR,
        price = 2.99,
    );

    companion object {

        /**
         * Filled only in the init block below; the ids are distinct across entries, so each entry
         * has exactly one key.
         */
        private val productsById: MutableMap<String, SubscriptionProduct> = HashMap()

        init {
            for (product in values()) {
                productsById[product.id] = product
            }
        }

        /**
         * Matches the exact id string and returns null for any id not listed, e.g.
         * "annual.2021.ten" gives SUB_2021_YEAR_10.
         */
        fun findById(id: String): SubscriptionProduct? {
            return productsById[id]
        }
    }
}
