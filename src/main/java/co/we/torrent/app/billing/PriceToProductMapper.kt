/*
 * Maps the remote price option to billing packages for the payment library. Each PriceOption picks
 * one subscription product, wrapped in WeTorrentSubPackages inside an already completed Single.
 */
package co.we.torrent.app.billing

import co.we.torrent.app.settings.PriceOption
import co.we.torrent.app.billing2.SubscriptionProduct
import co.we.torrent.app.billing2.WeTorrentSubPackages
import iap.billing.config.PurchaseState
import io.reactivex.Single
import io.reactivex.functions.Function
import timber.log.Timber

object PriceToProductMapper : Function<PriceOption, PurchaseState> {
    override fun apply(prices: PriceOption): PurchaseState {
        Timber.d("IapBilling prices: $prices")

        return PurchaseState.Packages(
            Single.just(
                WeTorrentSubPackages(
                    when (prices) {
                        // The when has no else, so a new PriceOption value fails to compile until
                        // it is given a product here.
                        PriceOption.TEN_DOLLARS -> SubscriptionProduct.SUB_2021_YEAR_10

                        PriceOption.TWENTY_DOLLARS -> SubscriptionProduct.SUB_2021_YEAR_20

                        PriceOption.TWO_DOLLARS -> SubscriptionProduct.SUB_2021_MONTH_2
                    }
                )
            )
        )
    }
}
