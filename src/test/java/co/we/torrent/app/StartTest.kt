package co.we.torrent.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import co.we.torrent.R
import co.we.torrent.app.billing.IapUserStatus
import co.we.torrent.app.core.premium.activity.FeaturesWelcomePremiumActivity
import co.we.torrent.app.di.DiContainer
import co.we.torrent.app.prefs.AppFlags
import co.we.torrent.app.ui.ActivityMembersInjector
import co.we.torrent.app.ui.main.MainActivity
import co.we.torrent.app.ui.splash.SplashActivity
import co.we.torrent.app.ui.welcome.SimpleWelcomeActivity
import iap.billing.flow.ReadinessSource
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val appFlags get() = AppFlags(DiContainer.rootComponent.getPreferencesStore())

    @Before
    fun graphOfThisApplication() = useGraphOfThisApplication()

    @After
    fun resetRx() = RxJavaPlugins.reset()

    /** Starts the splash and waits, as a user does, for the screen it opens. */
    private fun screenAfterSplash(): String {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it.component!!.className }
            Thread.sleep(50)
        }
        fail("the splash opened no screen")
        throw AssertionError()
    }

    @Test
    fun startBuildsTheGraphAndSplashRoutesNewUsersToWelcomeThenToMain() {
        assertTrue(app is MainApplication)
        assertNotNull(DiContainer.appComponent.torrentAnalytics)
        assertEquals(SimpleWelcomeActivity::class.java.name, screenAfterSplash())

        appFlags.isWelcomeShown = false
        assertEquals(MainActivity::class.java.name, screenAfterSplash())
    }

    @Test
    fun splashRoutesWhenRemoteConfigDoesNotAnswerInTime() {
        // The config's answer is never subscribed to, so only the 1500 ms timeout ends the wait.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { } }
        val started = System.currentTimeMillis()
        assertEquals(SimpleWelcomeActivity::class.java.name, screenAfterSplash())
        assertTrue(System.currentTimeMillis() - started >= 1500)
    }

    @Test
    fun welcomeContinueLeadsThroughThePremiumScreenToMain() {
        val welcome = Robolectric.buildActivity(SimpleWelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.btn_start_welcome)!!.performClick()

        val premium = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(FeaturesWelcomePremiumActivity::class.java.name, premium.intent.component!!.className)

        shadowOf(welcome).receiveResult(premium.intent, Activity.RESULT_CANCELED, null)
        val main = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Main becomes the task's only screen, and the splash is kept in no history.
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(clearTask, main.flags and clearTask)
        val splash = app.packageManager.getActivityInfo(ComponentName(app, SplashActivity::class.java), 0)
        assertEquals(ActivityInfo.FLAG_NO_HISTORY, splash.flags and ActivityInfo.FLAG_NO_HISTORY)
        assertFalse(appFlags.isWelcomeShown)
    }

    @Test
    fun welcomeContinueTakesAPremiumUserStraightToMain() {
        val welcome = Robolectric.buildActivity(SimpleWelcomeActivity::class.java).setup().get()
        ActivityMembersInjector.injectUserRepo(welcome, IapUserStatus(object : ReadinessSource {
            override fun isReady() = true
            override fun observeReady(): Observable<Boolean> = Observable.just(true)
        }))
        welcome.findViewById<View>(R.id.btn_start_welcome)!!.performClick()

        val next: Intent = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertFalse(appFlags.isWelcomeShown)
    }
}
