package co.we.torrent.app.core.premium.activity

import android.view.View
import android.widget.TextView
import co.we.torrent.app.billing.premium.model.PremiumFeatureSource
import co.we.torrent.databinding.ActivityPremiumWelcomeBinding
import app.billing.model.k
import f.a.s

class MainPremiumActivity : BasePremiumActivity() {

    private lateinit var binding: ActivityPremiumWelcomeBinding

    /**
     * A missing extra falls back to NO_ADS. An unknown name makes valueOf throw
     * IllegalArgumentException on first access.
     */
    private val featureSource by lazy(LazyThreadSafetyMode.NONE) {
        val name = intent.getStringExtra("prem_feat") ?: PremiumFeatureSource.NO_ADS.name
        PremiumFeatureSource.valueOf(name)
    }

    /**
     * Auto start is the default when the extra is absent.
     */
    private val isAutoStart by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra("x_immediately", true)
    }

    override val isTrialOffer = true
    override val analyticsName = "in_app"


    override fun initViews() {
        binding = ActivityPremiumWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun loadTrialOffer() {
        // Auto start goes straight to the purchase. Otherwise only the close button is scheduled,
        // with a 2500 delay.
        if (isAutoStart) {
            onPurchaseStarted()
        } else {
            showCloseButtonAfter(2500)
        }
    }

    override val closeButton: View
        get() = binding.btnClose

    override val subscribeButton: View
        get() = binding.btnStartPremiumRoot.btnStartPremium

    override val featureName: String
        get() = featureSource.featureKey

    /**
     * The getter calls load() again on every access.
     */
    override val subProducts: s<k>
        get() = subPackages.load()

    override val priceView: TextView
        get() = binding.trialInfoPremium

}
