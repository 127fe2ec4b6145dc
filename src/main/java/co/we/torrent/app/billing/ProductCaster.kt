/*
 * Casts a BillingMarker to WeTorrentSubPackages; any other marker type makes the cast throw
 * ClassCastException.
 */
package co.we.torrent.app.billing

import co.we.torrent.app.billing2.WeTorrentSubPackages
import app.billing.model.BillingMarker
import io.reactivex.functions.Function

object ProductCaster : Function<BillingMarker, WeTorrentSubPackages> {
    override fun apply(it: BillingMarker): WeTorrentSubPackages {
        return it as WeTorrentSubPackages
    }
}
