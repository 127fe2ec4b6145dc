/*
 * Shows a full-screen splash, waits for the remote config and then opens either the welcome screen
 * or MainActivity. onCreate inflates the layout, injects configCenter and appStorage, then starts
 * the wait. When the wait ends, goToNextScreen is called on the main thread. The subscription is
 * held in disposable and disposed in onDestroy, so a splash destroyed before the wait ends never
 * starts the next screen.
 */
package co.we.torrent.app.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import co.we.torrent.R
import co.we.torrent.app.ui.BaseActivity
import co.we.torrent.app.settings.RemoteConfigManager
import co.we.torrent.app.prefs.AppFlags
import co.we.torrent.app.di.DiContainer
import co.we.torrent.app.ui.main.MainActivity
import co.we.torrent.app.ui.welcome.SimpleWelcomeActivity
import co.we.torrent.app.util.ActivityLauncher
import co.we.torrent.databinding.ActivitySplashBinding
import com.torlerix.library.extensions.enableFullScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SplashActivity : BaseActivity() {

    companion object

    @Inject lateinit var configCenter: RemoteConfigManager
    @Inject lateinit var appStorage: AppFlags

    private lateinit var binding: ActivitySplashBinding
    private var disposable: Disposable? = null

    private fun goToNextScreen() {
        // A true isWelcomeShown leads to the welcome screen. BaseWelcomeActivity sets it to false
        // when onboarding completes, so later launches go straight to MainActivity.
        if (appStorage.isWelcomeShown) launchWelcomeScreen() else launchMainScreen()
    }

    private fun launchMainScreen() {
        ActivityLauncher.startActivitySafely(
            this,
            Intent(this, MainActivity::class.java),
            ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    private fun launchWelcomeScreen() {
        ActivityLauncher.startActivitySafely(
            this,
            Intent(this, SimpleWelcomeActivity::class.java),
            ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    // Waits at most 1500 ms for the remote config before moving on, also when it times out
    private fun scheduleNavigation() {
        // ignoreElements drops any emitted value and onErrorComplete turns an error into
        // completion, so the next screen opens on success and failure alike.
        disposable = configCenter.initWithTimeout(1500)
            .ignoreElements()
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::goToNextScreen)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.decorView.setBackgroundResource(R.color.colorBackgroundApp)

        // Injection must come before scheduleNavigation, which reads configCenter; reading that
        // lateinit field earlier would throw.
        DiContainer.appComponent.inject(this)

        scheduleNavigation()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.takeIf { !it.isDisposed }?.dispose()
    }

    override fun onResume() {
        super.onResume()
        enableFullScreen()
    }


}
