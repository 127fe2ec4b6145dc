/*
 * Runs BaseAdActivity inside the app's own dependency graph. The AdManager and ConsentManager
 * singletons are cleared by reflection and Rx io work runs inline, as in AdsManagerTest. The
 * screen is started, stopped and started again so that each start drives the ad logic. The number
 * of "Showing interstitial" lines under the Ads tag tells how many interstitials were shown.
 */
package co.we.torrent.app.ui

import android.os.Bundle
import android.os.Looper
import app.ads.AdManager
import app.consent.ConsentManager
import co.we.torrent.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import co.we.torrent.app.useGraphOfThisApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** A screen of the app's own graph that shows ads, as the main screen does. */
@RunWith(RobolectricTestRunner::class)
class BaseAdActivityTest {

    class AdScreen : BaseAdActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The app theme must be set before super.onCreate for BaseAdActivity's views to
            // inflate with it.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @Before
    fun setUp() {
        useGraphOfThisApplication()
        AdManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ConsentManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun anUnpaidUserGetsTheLoadedInterstitialOnTheScreensNextStart() {
        val screen = Robolectric.buildActivity(AdScreen::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The setup start loads an ad. The restart a second later finds it loaded and shows it.
        // The last restart must not show a second one, so exactly one line is expected.
        screen.pause().stop().start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.stop().start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shown = ShadowLog.getLogsForTag("Ads").filter { it.msg.startsWith("Showing interstitial") }
        assertEquals(1, shown.size)
    }
}
