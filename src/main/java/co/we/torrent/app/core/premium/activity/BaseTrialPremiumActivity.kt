/*
 * Trial variant of the premium screen: loadTrialOffer, run at the end of setup, hides the close
 * button and blocks back for 4 seconds. It sells subPackages.products under the FIRST_LAUNCH
 * feature key and logs the welcome screen after the base screen's own logging. It clears the
 * first-open flag when back actually closes the screen.
 */
package co.we.torrent.app.core.premium.activity

import android.os.Bundle
import co.we.torrent.app.billing2.PremiumFeature
import co.we.torrent.app.prefs.AppFlags
import io.reactivex.Single
import javax.inject.Inject
import app.billing.model.SkuDetails2

abstract class BaseTrialPremiumActivity : BasePremiumActivity() {

    @Inject
    lateinit var appStorage: AppFlags

    private fun getTrialDelayMillis(): Long = 4000L

    private fun cleanupStorage() {
        appStorage.clearOpenedFirstTime()
    }

    override fun loadTrialOffer() {
        showCloseButtonAfter(getTrialDelayMillis())
    }

    override fun onBackPressed() {
        // The flag is checked first so storage is cleared only when the base method will really
        // finish.
        if (!purchaseInProgress) {
            cleanupStorage()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationAnalytics.logWelcomeIapScreen()
    }

    override val featureName: String
        get() = PremiumFeature.FIRST_LAUNCH.featureKey

    override val subProducts: Single<SkuDetails2>
        get() = subPackages.products
}
