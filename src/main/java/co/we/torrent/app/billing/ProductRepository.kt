/*
 * Gives shared access to the main subscription product. The source Single is only created on first
 * use. Products caches the result, so later subscribers replay the first outcome, even an error.
 */
package co.we.torrent.app.billing

import co.we.torrent.app.billing2.WeTorrentSubPackages
import iap.billing.flow.SubscriptionSource
import app.billing.model.SkuDetails2
import io.reactivex.Single
import javax.inject.Inject

class ProductRepository @Inject constructor(private val packagesProvider:
    SubscriptionSource) {

    private val packagesLazy = lazy { packagesProvider.getSubscriptions().map(ProductCaster) }

    private val productsLazy = lazy { packages.map(ProductExtractor).cache() }

    private val packages: Single<WeTorrentSubPackages>
        get() = packagesLazy.value

    val products: Single<SkuDetails2>
        get() = productsLazy.value
}
