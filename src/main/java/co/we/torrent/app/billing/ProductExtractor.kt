/*
 * Takes the main SkuDetails2 out of WeTorrentSubPackages, for ProductRepository to turn packages
 * into products.
 */
package co.we.torrent.app.billing

import co.we.torrent.app.billing2.WeTorrentSubPackages
import app.billing.model.SkuDetails2
import io.reactivex.functions.Function

object ProductExtractor : Function<WeTorrentSubPackages, SkuDetails2> {
    override fun apply(it: WeTorrentSubPackages): SkuDetails2 {
        return it.main
    }
}
