package co.we.torrent.app.review

/**
 * Places in the UI that can ask for a rating; DRAWER is the only one.
 */
enum class RatePlacement {
    DRAWER,
}
