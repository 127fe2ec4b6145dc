/*
 * Shows the in-app premium screen as a trial offer for one premium feature, reported under the
 * name "in_app". The launching intent picks the feature and decides whether purchase starts at
 * once or the close button appears after a delay. Subscription products come from subPackages, and
 * the views come from the shared welcome layout.
 */
package co.we.torrent.app.core.premium.activity

import android.view.View
import android.widget.TextView
import co.we.torrent.app.billing2.PremiumFeature
import co.we.torrent.databinding.ActivityPremiumWelcomeBinding
import app.billing.model.SkuDetails2
import io.reactivex.Single

class MainPremiumActivity : BasePremiumActivity() {

    private lateinit var binding: ActivityPremiumWelcomeBinding

    /**
     * A missing extra falls back to NO_ADS. A name that matches no PremiumFeature constant makes
     * valueOf throw on first access.
     */
    private val featureSource by lazy(LazyThreadSafetyMode.NONE) {
        val name = intent.getStringExtra("prem_feat") ?: PremiumFeature.NO_ADS.name
        PremiumFeature.valueOf(name)
    }

    /**
     * No auto start when the extra is absent, as PremiumActivityLauncher.createIntent defaults.
     */
    private val isAutoStart by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra("x_immediately", false)
    }

    override fun isTrialOffer() = true
    override val analyticsName = "in_app"


    override fun initViews() {
        binding = ActivityPremiumWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * With auto start, the purchase flow begins at once and no close delay is scheduled. Otherwise
     * only the delayed close button is set up, and purchase waits for the user.
     */
    override fun loadTrialOffer() {
        if (isAutoStart) {
            onPurchaseStarted()
        } else {
            showCloseButtonAfter(2500)
        }
    }

    override fun getCloseButton(): View = binding.btnClose

    override fun getSubscribeButton(): View = binding.btnStartPremiumRoot.startPremiumButton

    override val featureName: String
        get() = featureSource.featureKey

    override val subProducts: Single<SkuDetails2>
        get() = subPackages.products

    override fun getPriceView(): TextView = binding.trialInfoPremium

}
