/*
 * Callback that AdsManager hands to ConsentManager; its one action launches
 * PremiumActivityLauncher with PremiumFeature.NO_ADS.
 */
package co.we.torrent.app.feature.ads

import app.activity.CurrentActivityHolder
import app.consent.callback.DialogCallback
import co.we.torrent.app.billing2.PremiumFeature
import co.we.torrent.app.core.premium.activity.PremiumActivityLauncher

/**
 * The consent dialog's third option: the premium screen that removes ads, opened over the
 * activity in front.
 */
class NoAdsOffer : DialogCallback {

    override fun onExtraOptionClick() {
        // With no activity held, the click does nothing.
        val activity = CurrentActivityHolder.activity ?: return
        PremiumActivityLauncher.start(activity, PremiumFeature.NO_ADS, false)
    }
}
