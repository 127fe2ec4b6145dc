package co.we.torrent.app.settings

/**
 * use for rating behavior option
 */
enum class RatingBehavior(val label: String) {
    /**
     * Labels must equal the remote string exactly, or ratingBehavior throws.
     */
    GOOD("good"),
    BAD("bad"),
}
