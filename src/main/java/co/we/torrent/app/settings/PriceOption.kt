package co.we.torrent.app.settings

/**
 * to access differentiates subscriptions prices
 * and cal them it by there labels
 */
enum class PriceOption(val label: String) {
    /**
     * Labels must equal the remote string exactly, or priceTest throws.
     */
    TEN_DOLLARS("ten"),
    TWENTY_DOLLARS("twenty"),
    TWO_DOLLARS("two"),
}
