/*
 * AdsManager checks this before every load, consent and ad decision.
 */
package co.we.torrent.app.feature.ads

/**
 * Whether the user has bought the app; read live on every check.
 */
interface PurchaseStatus {
    val hasPurchased: Boolean
}
