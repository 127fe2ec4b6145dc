package co.we.torrent.app.billing2

import app.billing.model.BillingMarker
import lib.billing.api.model.BillingProduct

/**
 * Holds one BillingProduct under main and marks it as a BillingMarker.
 */
data class WeTorrentSubPackages(
    val main: BillingProduct,
) : BillingMarker
