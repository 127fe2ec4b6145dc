/*
 * Base activity that injects userRepo and adsManager from the app component and forwards start and
 * stop events to the ads manager.
 */
package co.we.torrent.app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.we.torrent.app.feature.ads.AdsManager
import co.we.torrent.app.billing.IapUserStatus
import co.we.torrent.app.di.DiContainer
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {
    @Inject
    protected lateinit var userRepo: IapUserStatus
    @Inject
    protected lateinit var adsManager: AdsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any use of the injected fields; onStart follows onCreate, so adsManager
        // is already set by the time onStart uses it.
        DiContainer.appComponent.inject(this)

    }
    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onStart() {
        super.onStart()
        adsManager.onActivityStarted(this)
    }
    override fun onStop() {
        super.onStop()
        adsManager.onActivityStopped(this)
    }
}
