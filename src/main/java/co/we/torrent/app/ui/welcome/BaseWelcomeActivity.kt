/*
 * Shared onboarding screen: subclasses supply the binding, the continue button and the
 * shared-element views. This class logs the new-user and welcome-screen events, and routes both
 * the continue button and back presses into proceedFromWelcome. A user with a purchase goes
 * straight to MainActivity. Other users are sent to the premium screen for a result, and whatever
 * comes back completes onboarding. Completing onboarding clears isWelcomeShown, so the splash
 * skips this screen afterwards.
 */
package co.we.torrent.app.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.viewbinding.ViewBinding
import co.we.torrent.app.ui.BaseActivity
import co.we.torrent.app.billing2.PremiumFeature
import co.we.torrent.app.core.premium.activity.PremiumActivityLauncher
import co.we.torrent.app.analytics.IapScreenAnalytics
import co.we.torrent.app.analytics.NewUserAnalytics
import co.we.torrent.app.prefs.AppFlags
import co.we.torrent.app.ui.main.MainActivity
import co.we.torrent.app.util.ActivityLauncher
import com.torlerix.library.extensions.enableFullScreen
import javax.inject.Inject

abstract class BaseWelcomeActivity<Binding : ViewBinding> : BaseActivity() {

    @Inject
    protected lateinit var appStorage: AppFlags

    @Inject
    protected lateinit var navigationAnalytics: IapScreenAnalytics

    @Inject
    protected lateinit var appAnalytics: NewUserAnalytics

    protected lateinit var binding: Binding

    /**
     * Stops a double tap from launching the next screen twice. It is set on the first proceed and
     * cleared in onResume, so the user can proceed again after coming back.
     */
    private var isNavigating = false

    protected abstract fun inflateBinding(): Binding

    protected abstract val btnContinue: View

    /**
     * Views paired with transition names for the scene transition into the premium screen.
     */
    protected abstract fun getSharedElements(): Array<Pair<View, String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)

        appAnalytics.logNewUser()
        navigationAnalytics.logWelcomeScreen()

        btnContinue.setOnClickListener { proceedFromWelcome() }
    }

    private fun completeOnboarding() {
        appStorage.isWelcomeShown = false
        MainActivity.start(this)
    }

    protected fun proceedFromWelcome() {
        if (isNavigating) return
        isNavigating = true

        if (userRepo.hasPurchased) {
            appStorage.clearOpenedFirstTime()
            completeOnboarding()
        } else {
            val intent = PremiumActivityLauncher.createIntent(this, PremiumFeature.FIRST_LAUNCH)
            val elements = getSharedElements()
            ActivityLauncher.startActivityForResultSafely(
                this, intent, 1012,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, *elements).toBundle()
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any requestCode and resultCode, so leaving the premium screen in any way ends
        // onboarding.
        completeOnboarding()
    }

    /**
     * Back does not close this screen; it follows the same path as the continue button.
     */
    override fun onBackPressed() = proceedFromWelcome()

    override fun onResume() {
        super.onResume()
        enableFullScreen()
        isNavigating = false
    }

}
