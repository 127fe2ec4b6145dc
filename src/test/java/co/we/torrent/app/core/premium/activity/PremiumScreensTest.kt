/*
 * Drives the premium screens under Robolectric: the welcome screen, the launcher's route into the
 * main premium screen, the close button and the purchase outcomes. Rx computation work is sent to
 * one TestScheduler, and passUntil and pass move that clock and the main looper's clock forward
 * together, so delays on either side fire in step. A purchase goes either through the recording
 * Launcher, injected in place of the screen's purchase flow, or through a billing component over
 * the fake store with billing available. Event names from PaymentAnalytics collect in events, so
 * tests can wait on them and check them.
 */
package co.we.torrent.app.core.premium.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.billing.model.BillingException
import app.billing.model.SkuDetails2
import billing.di.AppDependencies
import billing.di.BillingComponent
import co.we.torrent.R
import co.we.torrent.app.analytics.Analytics
import co.we.torrent.app.analytics.PaymentAnalytics
import co.we.torrent.app.billing.BillingAnalytics
import co.we.torrent.app.billing.ErrorReporter
import co.we.torrent.app.billing.IapUserStatus
import co.we.torrent.app.billing.ProductPricesSource
import co.we.torrent.app.billing.ProductRepository
import co.we.torrent.app.billing.PurchaseSettingsStore
import co.we.torrent.app.billing.PurchaseVerifier
import co.we.torrent.app.billing2.PremiumFeature
import co.we.torrent.app.prefs.PreferencesStore
import co.we.torrent.app.prefs.TrialReportFlag
import co.we.torrent.app.settings.RemoteConfigManager
import co.we.torrent.app.useGraphOfThisApplication
import iap.billing.config.BillingState
import iap.billing.config.IapConfig
import iap.billing.config.IapDebugConfig
import iap.billing.flow.PurchaseFlowLauncher
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import lib.iap.billing.di.BillingComponentFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {

    private val context = RuntimeEnvironment.getApplication()
    /** Rx delays and timeouts run on this clock, moved on with the main looper's. */
    private val clock = TestScheduler()
    /**
     * Names of every event logged through payment, in order. BillingAnalytics and PurchaseVerifier
     * in fakeBilling both write to this same payment.
     */
    private val events = mutableListOf<String>()
    private val payment = PaymentAnalytics(object : Analytics {
        override fun logEvent(event: String, params: Map<String, Any>?) {
            events += event
        }

        override fun logRevenue(amount: Double) = Unit
    })

    @Before
    fun setUp() {
        useGraphOfThisApplication()
        // Every lookup of the Rx computation scheduler now returns the test clock, so its timers
        // move only when pass advances it. tearDown resets this, so other tests get real
        // schedulers.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    /** The billing component over the fake facade with billing available: only a test builds it. */
    private fun fakeBilling(): BillingComponent = BillingComponentFactory.builder()
            .setDependencies(object : AppDependencies {
                override fun getContext() = context
                override fun getConfig() = IapConfig("", IapDebugConfig(true, BillingState.Config(true)),
                        ProductPricesSource(RemoteConfigManager(context)))
                override fun getCrashlytics() = ErrorReporter()
                override fun getAnalytics() = BillingAnalytics(payment)
                // The verifier shares payment with BillingAnalytics, so events from both land in
                // the one events list that the subscribe test waits on.
                override fun getPurchaseListener() = PurchaseVerifier(TrialReportFlag(PreferencesStore(context)), payment)
                override fun getDisabler() = PurchaseSettingsStore(context)
            }).build()

    /** Lets time pass on both clocks, step by step, until the condition holds. */
    private fun passUntil(maxMillis: Long = 15_000, condition: () -> Boolean) {
        // Counts simulated time only. A condition that stays false past maxMillis (15 s by
        // default) fails the test instead of looping forever.
        var passed = 0L
        while (!condition()) {
            if (passed > maxMillis) throw AssertionError("timed out")
            // Each step moves both clocks by 100 ms, so Rx timers and posted messages due within
            // the step run.
            pass(100)
            passed += 100
            // Simulated time does not move work on real background threads. The short real pause
            // lets such work progress between checks.
            Thread.sleep(2)
        }
    }

    private fun pass(millis: Long) {
        // The Rx clock moves first and the main looper second, so a timer that posts to the main
        // thread has its message handled within the same call.
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Scans only the direct children of the content view and returns the first TextView's text. It
     * returns null when there is no such child, and it does not find a TextView nested deeper.
     */
    private fun toastText(activity: Activity): String? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        return (0 until content.childCount).map { content.getChildAt(it) }
                .filterIsInstance<TextView>().firstOrNull()?.text?.toString()
    }

    private fun openMain(feature: PremiumFeature = PremiumFeature.NO_ADS): MainPremiumActivity {
        // A bare host activity is needed because the launcher starts the premium screen for a
        // result.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PremiumActivityLauncher.start(host, feature, false)
        // Robolectric records the start instead of running it. The recorded intent then builds the
        // real MainPremiumActivity, so the screen gets exactly the launcher's extras.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1012, started.requestCode)
        assertEquals(MainPremiumActivity::class.java.name, started.intent.component!!.className)
        return Robolectric.buildActivity(MainPremiumActivity::class.java, started.intent).setup().get()
    }

    /** A purchase launcher that records the metadata it is given and answers with [result]. */
    private class Launcher(val result: Completable) : PurchaseFlowLauncher {
        /**
         * Stays null until a purchase is launched, so a test can tell whether the click reached
         * the launcher.
         */
        var metadata: String? = null
        override fun launchPurchase(activity: Activity, subProduct: Single<SkuDetails2>, restore: Boolean,
                                    metadata: String): Completable {
            this.metadata = metadata
            // The given Completable decides the outcome: never() keeps the purchase pending, and
            // error(...) fails it at once.
            return result
        }
    }

    private fun subscribeButton(activity: Activity): View = activity.findViewById<View>(R.id.btn_start_premium)!!

    @Test
    fun welcomeScreenWithBillingUnavailableSaysGoogleIsNotAvailableAndCloses() {
        val activity = Robolectric.buildActivity(FeaturesWelcomePremiumActivity::class.java).setup().get()

        passUntil { toastText(activity) != null }

        assertEquals(activity.getString(R.string.google_service_not_available), toastText(activity))
        // The message shows before the screen closes, so right after the toast the screen is still
        // open and only further time finishes it.
        assertFalse(activity.isFinishing)
        passUntil { activity.isFinishing }
    }

    @Test
    fun launcherOpensMainPremiumScreenForTheFeature() {
        val activity = openMain(PremiumFeature.NO_ADS)
        val launcher = Launcher(Completable.never())
        PremiumActivityMembersInjector.injectSubManager(activity, launcher)

        subscribeButton(activity).performClick()

        // The metadata ends with the feature's name in lower case after a semicolon. For NO_ADS it
        // reads "-1;no_ads".
        assertEquals("-1;no_ads", launcher.metadata)
    }

    @Test
    fun backDoesNothingUntilTheCloseButtonShows() {
        val activity = openMain()
        val close = activity.findViewById<View>(R.id.btn_close)!!

        // Back is swallowed while the close button is still invisible. Once the button turns
        // visible after a delay, back finishes the screen.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(View.INVISIBLE, close.visibility)

        passUntil { close.visibility == View.VISIBLE }
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun subscribeWithFakeBillingShowsCongratsAndFinishesWithUserPremium() {
        val activity = openMain()
        val billing = fakeBilling()
        // The launcher and the product repository come from the same component, so the purchase
        // and the subscription list work on one fake store.
        PremiumActivityMembersInjector.injectSubManager(activity, billing.getPurchaseFlowLauncher())
        PremiumActivityMembersInjector.injectSubPackages(activity, ProductRepository(billing.getSubscriptionSource()))

        subscribeButton(activity).performClick()
        // The fake store reports the completed purchase a second after the inventory turns premium.
        passUntil { activity.supportFragmentManager.findFragmentByTag("congrats_dialog") != null && "payment_complete" in events }

        // The readiness source from the same component now reports the user as premium.
        assertTrue(IapUserStatus(billing.getReadinessSource()).hasPurchased)
        assertTrue(events.containsAll(listOf("payment_start", "payment_complete")))
        val congrats = activity.supportFragmentManager.findFragmentByTag("congrats_dialog")!!
        assertTrue((congrats as androidx.fragment.app.DialogFragment).dialog!!.isShowing)
        assertFalse(activity.isFinishing)
        // The dialog closes itself after 4 s with a fade; Robolectric draws no frame on its own.
        passUntil {
            // Called on every step so the dialog's pre-draw work runs. Without it the dismissal
            // does not complete and passUntil times out.
            congrats.view?.viewTreeObserver?.dispatchOnPreDraw()
            activity.isFinishing
        }
        // Once the screen is finishing, the congrats fragment is gone from the manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("congrats_dialog"))
    }

    @Test
    fun purchaseErrorsCancelIgnoredUnknownClosesOthersShown() {
        // Each call opens a fresh screen, so the three outcomes do not affect each other. The 100
        // ms let the failed Completable's result reach the main thread.
        fun subscribeWith(error: Throwable): MainPremiumActivity = openMain().also {
            PremiumActivityMembersInjector.injectSubManager(it, Launcher(Completable.error(error)))
            subscribeButton(it).performClick()
            pass(100)
        }

        val cancelled = subscribeWith(BillingException.UserCancelled)
        assertFalse(cancelled.isFinishing)
        assertNull(toastText(cancelled))

        assertTrue(subscribeWith(BillingException.Unknown).isFinishing)

        val failed = subscribeWith(BillingException.WrappedBillingException(IllegalStateException()))
        assertFalse(failed.isFinishing)
        assertEquals(failed.getString(R.string.in_app_billing_error), toastText(failed))
    }
}
