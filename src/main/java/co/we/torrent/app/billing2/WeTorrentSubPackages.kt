package co.we.torrent.app.billing2

import app.billing.model.BillingMarker
import app.billing.model.SkuDetails2

/**
 * Holds one SkuDetails2 under main and marks it as a BillingMarker.
 */
data class WeTorrentSubPackages(
    val main: SkuDetails2,
) : BillingMarker
