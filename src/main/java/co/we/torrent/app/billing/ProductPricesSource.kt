/*
 * Supplies prices to the payment library from remote config, with one fixed yearly package as the
 * fallback.
 */
package co.we.torrent.app.billing

import co.we.torrent.app.settings.RemoteConfigManager
import co.we.torrent.app.billing2.SubscriptionProduct
import co.we.torrent.app.billing2.WeTorrentSubPackages
import iap.billing.config.PricesSource
import iap.billing.config.PurchaseState
import app.billing.model.BillingMarker
import io.reactivex.Single

class ProductPricesSource(private val configCenter: RemoteConfigManager) : PricesSource {

    /**
     * Waits for config init with a 4000 argument to complete and drops its items. It then reads
     * priceTest and maps it to packages. An init error ends the Single with that error.
     */
    override fun getPrices(): Single<PurchaseState> = configCenter.initWithTimeout(4000)
        .ignoreElements()
        .toSingle { configCenter.priceTest }
        .map(PriceToProductMapper)

    override fun getFallbackPrices(): BillingMarker = WeTorrentSubPackages(SubscriptionProduct.SUB_2021_YEAR_10)
}
