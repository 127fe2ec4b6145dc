/*
 * Ties each premium feature to the premium screen class that opens for it and to a string key.
 * FIRST_LAUNCH is the only entry that uses FeaturesWelcomePremiumActivity; every other entry
 * shares MainPremiumActivity and differs only in its key.
 */
package co.we.torrent.app.billing2

import co.we.torrent.app.core.premium.activity.BasePremiumActivity
import co.we.torrent.app.core.premium.activity.FeaturesWelcomePremiumActivity
import co.we.torrent.app.core.premium.activity.MainPremiumActivity

/**
 * Both values are fixed per entry, and no two entries share a featureKey, so the key tells
 * features apart even where the activity class is the same.
 */
enum class PremiumFeature(
    val activityClass: Class<out BasePremiumActivity>,
    val featureKey: String,
) {
    FIRST_LAUNCH(
        activityClass = FeaturesWelcomePremiumActivity::class.java,
        featureKey = "welcome_page",
    ),
    NO_ADS(
        activityClass = MainPremiumActivity::class.java,
        featureKey = "no_ads",
    ),
    UPGRADE(
        activityClass = MainPremiumActivity::class.java,
        featureKey = "upgrade",
    ),
    AUTO_SHUTDOWN(
        activityClass = MainPremiumActivity::class.java,
        featureKey = "auto_shutdown",
    ),
    BATTERY_CONTROL(
        activityClass = MainPremiumActivity::class.java,
        featureKey = "battery_control",
    ),
    PROXY(
        activityClass = MainPremiumActivity::class.java,
        featureKey = "proxy_settings",
    ),
    PRIORITIES(
        activityClass = MainPremiumActivity::class.java,
        featureKey = "priorities",
    ),
    SEQUENTIAL_DOWNLOAD(
        activityClass = MainPremiumActivity::class.java,
        featureKey = "sequential_download",
    ),
}
