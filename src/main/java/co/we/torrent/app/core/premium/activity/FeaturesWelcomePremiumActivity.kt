package co.we.torrent.app.core.premium.activity

import android.view.View
import android.widget.TextView
import co.we.torrent.app.di.DiContainer
import co.we.torrent.databinding.ActivityPremiumWelcomeBinding

class FeaturesWelcomePremiumActivity : BaseTrialPremiumActivity() {

    private lateinit var binding: ActivityPremiumWelcomeBinding

    /**
     * Uses the same layout binding as MainPremiumActivity but reports as welcome.
     */
    override val isTrialOffer = true
    override val analyticsName = "welcome"

    override fun initViews() {
        binding = ActivityPremiumWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection runs after setContentView, so injected members are unusable until initViews
        // reaches this point.
        DiContainer.instance.appComponent.inject(this)
    }


    override val closeButton: View
        get() = binding.btnClose

    override val subscribeButton: View
        get() = binding.btnStartPremiumRoot.btnStartPremium

    override val priceView: TextView
        get() = binding.trialInfoPremium

}
