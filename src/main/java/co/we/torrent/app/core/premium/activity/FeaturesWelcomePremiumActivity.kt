/*
 * Shows the welcome premium screen as a trial offer reported under the name "welcome". It gives
 * the base activity its close button, subscribe button and price text from the inflated layout.
 */
package co.we.torrent.app.core.premium.activity

import android.view.View
import android.widget.TextView
import co.we.torrent.app.di.DiContainer
import co.we.torrent.databinding.ActivityPremiumWelcomeBinding

class FeaturesWelcomePremiumActivity : BaseTrialPremiumActivity() {

    private lateinit var binding: ActivityPremiumWelcomeBinding

    override fun isTrialOffer() = true
    override val analyticsName = "welcome"

    override fun initViews() {
        binding = ActivityPremiumWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection runs at the end of initViews, after the binding and content view exist.
        DiContainer.appComponent.inject(this)
    }


    override fun getCloseButton(): View = binding.btnClose

    override fun getSubscribeButton(): View = binding.btnStartPremiumRoot.startPremiumButton

    override fun getPriceView(): TextView = binding.trialInfoPremium

}
