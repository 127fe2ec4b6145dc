/*
 * Exercises AdsManager and ConsentManager on a plain AppCompat test screen: interstitial loading
 * and showing, premium users, network failure, load timeouts, and the consent dialog with its
 * choices. Both managers keep one instance per process, so setUp clears those static fields by
 * reflection and makes Rx io work run inline. Results are read from two places: "ad_watched"
 * events caught by the analytics fake, and "Starting ad request" lines logged under the "Ads" tag.
 * Consent tests run under a German locale. Purchase status, network state and the time consent was
 * shown are set per test through fields and shadows.
 */
package co.we.torrent.app.feature.ads

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.consent.ConsentManager
import app.consent.PreferenceConsentStore
import app.consent.callback.DialogCallback
import app.consent.callback.SkipCondition
import co.we.torrent.R
import co.we.torrent.app.analytics.AdEventAnalytics
import co.we.torrent.app.analytics.Analytics
import co.we.torrent.app.billing2.PremiumFeature
import co.we.torrent.app.core.premium.activity.MainPremiumActivity
import co.we.torrent.app.prefs.AppFlags
import co.we.torrent.app.prefs.PreferencesStore
import com.nex3z.flowlayout.FlowLayout
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsManagerTest {

    /**
     * The app theme has to be set before super.onCreate to take effect for this screen and for the
     * dialogs it hosts.
     */
    class TestActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each logged event with its parameters, in order. watched() reads the ad type out of these.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any>?>>()
    /**
     * The PurchaseStatus fake reads this on every check, so a test sets it before calling start.
     */
    private var purchased = false
    /**
     * The manager gets this same instance, so tests can preset consentShown or read it back.
     */
    private val appFlags = AppFlags(PreferencesStore(context))
    private lateinit var controller: ActivityController<TestActivity>
    private lateinit var activity: TestActivity

    @Before
    fun setUp() {
        // AdManager and ConsentManager keep one instance a process: each test starts without.
        AdManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ConsentManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Io work runs on the calling thread, so a load finishes inside its call or during the
        // next looper idle.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        controller = Robolectric.buildActivity(TestActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    private fun adsManager(): AdsManager {
        val analytics = object : Analytics {
            override fun logEvent(event: String, params: Map<String, Any>?) {
                events += event to params
            }

            override fun logRevenue(amount: Double) {}
        }
        val status = object : PurchaseStatus {
            override val hasPurchased get() = purchased
        }
        return AdsManager(context, status, PreferenceConsentStore(context), AdEventAnalytics(analytics), appFlags)
    }

    /**
     * One simulated second of main-looper time, longer than the 300 ms each network takes to
     * answer.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The "type" parameter of each ad_watched event. The !! requires every such event to carry
     * parameters.
     */
    private fun watched() = events.filter { it.first == "ad_watched" }.map { it.second!!["type"] }

    /**
     * One entry per load attempt. Its message carries the unit after "unit=", and carries npa=1
     * when ads are non-personalized, which tests parse out.
     */
    private fun requests() = ShadowLog.getLogsForTag("Ads").map { it.msg }.filter { it.startsWith("Starting ad request") }

    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Captured once, while the default shadow still reports a connection, so setNetwork(true) can
     * put the same network back.
     */
    private val network = connectivity.activeNetworkInfo

    private fun setNetwork(connected: Boolean) =
        shadowOf(connectivity).setActiveNetworkInfo(if (connected) network else null)

    /** The main screen's start: the activity starts, then asks for ads. */
    private fun start(manager: AdsManager) {
        // The start triggers a load. The showAds call that follows shows an interstitial only if
        // one finished loading during the idle.
        manager.onActivityStarted(activity)
        idle()
        manager.showAds(false, activity)
        idle()
    }

    /**
     * Null when no fragment has the tag or when its view does not exist yet.
     */
    private fun dialogView(tag: String): View? = activity.supportFragmentManager.findFragmentByTag(tag)?.view

    /**
     * The three option views are matched by their label text, not by position, so a test does not
     * depend on the order the dialog lays them out in.
     */
    private fun option(root: View, label: Int): TextView = listOf(R.id.consent_option_first, R.id.consent_option_second, R.id.consent_option_third)
        .map { root.requireViewById<TextView>(it) }
        .first { it.text == context.getString(label) }

    @Test
    fun interstitialThroughAdManagerFirstThenNotWithinAMinute() {
        val manager = adsManager()
        start(manager)
        assertEquals(listOf("Adx10"), watched())

        // The next start only loads the next ad; the one after finds it loaded but too early.
        start(manager)
        start(manager)
        assertEquals(listOf("Adx10"), watched())
        // The two requests are the first start's load and the load the second start triggers. The
        // third start makes none because an ad is already loaded.
        assertEquals(2, requests().size)
    }

    @Test
    fun premiumUserGetsNoAdAndNoLoad() {
        purchased = true
        val manager = adsManager()
        start(manager)
        start(manager)
        assertTrue(watched().isEmpty())
        assertTrue(requests().isEmpty())
    }

    @Test
    fun failedLoadsFallThroughBothNetworksAndTheNextStartLoadsAgain() {
        setNetwork(false)
        val manager = adsManager()
        start(manager)
        assertTrue(watched().isEmpty())
        // Offline, the first network's unit fails and the manager falls through to the second.
        // Each unit is cut out of its log line, between "unit=" and the next space.
        assertEquals(listOf("/NETWORK_CODE/10", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
            requests().take(2).map { it.substringAfter("unit=").substringBefore(' ') })

        setNetwork(true)
        // Back online, this start loads again and the next one shows the loaded ad.
        start(manager)
        start(manager)
        assertEquals(listOf("Adx10"), watched())
    }

    @Test
    fun timedOutLoadsShowNoAd() {
        val timer = TestScheduler()
        // Only this test swaps the computation scheduler, so the 10 s load timeout can run out
        // without real waiting. tearDown resets it.
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        val manager = adsManager()
        manager.onActivityStarted(activity)
        val looper = shadowOf(Looper.getMainLooper())
        // Each network's answer would come 300 ms later; 10 s pass on the load timer first.
        repeat(2) {
            looper.idle()
            timer.advanceTimeBy(10, TimeUnit.SECONDS)
        }
        looper.idle()
        // Both networks were asked yet nothing loaded, so the showAds below has nothing to show.
        assertEquals(2, requests().size)
        manager.showAds(false, activity)
        looper.idle()
        assertTrue(watched().isEmpty())
    }

    private fun consentAfterFirstAd(manager: AdsManager): View {
        // The first start shows the ad with no dialog. The dialog appears only on the next
        // showAds.
        start(manager)
        assertNull(dialogView("consent_dialog"))
        manager.showAds(false, activity)
        idle()
        return dialogView("consent_dialog")!!
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun consentNonPersonalizedIsStoredAndAddsNpa() {
        val manager = adsManager()
        val dialog = consentAfterFirstAd(manager)
        // consentShown is stamped with the current time when the dialog appears. The 60 s bound
        // only allows for slow test runs.
        assertTrue(System.currentTimeMillis() - appFlags.consentShown < 60_000)
        option(dialog, R.string.consent_non_personalized).performClick()
        idle()
        assertFalse(PreferenceConsentStore(context).isPersonalized)

        manager.showAds(false, activity)
        idle()
        // After the non-personalized choice, the next ad request carries npa=1.
        assertTrue(requests().last().contains("npa=1"))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun consentPersonalizedIsStoredAndRequestHasNoNpa() {
        val manager = adsManager()
        val dialog = consentAfterFirstAd(manager)
        option(dialog, R.string.consent_personalized).performClick()
        idle()
        assertTrue(PreferenceConsentStore(context).isPersonalized)

        manager.showAds(false, activity)
        idle()
        assertFalse(requests().last().contains("npa"))
        // Once a run: the dialog does not come back.
        manager.showAds(false, activity)
        idle()
        assertNull(dialogView("consent_dialog"))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun consentDialogKeepsItsChoicesWhenTheScreenTurns() {
        consentAfterFirstAd(adsManager())
        // recreate destroys and rebuilds the activity. The dialog is restored by the fragment
        // manager, so it is looked up again on the new activity.
        activity = controller.recreate().get()
        idle()
        option(dialogView("consent_dialog")!!, R.string.consent_non_personalized).performClick()
        idle()
        assertFalse(PreferenceConsentStore(context).isPersonalized)
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun consentWaitsThreeDaysAfterItWasShown() {
        // Two days ago falls inside the three-day wait, so no dialog appears even on the second
        // showAds.
        appFlags.consentShown = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)
        val manager = adsManager()
        start(manager)
        manager.showAds(false, activity)
        idle()
        assertNull(dialogView("consent_dialog"))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun providersLinkOpensTheProvidersList() {
        val dialog = consentAfterFirstAd(adsManager())
        // The message holds exactly one clickable span. Calling its onClick does what a tap on the
        // link would do and opens the providers dialog.
        val message = dialog.requireViewById<TextView>(R.id.consent_message)
        (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single().onClick(message)
        idle()
        val providers = dialogView("providers_dialog")!!.requireViewById<FlowLayout>(R.id.consent_providers)
        assertEquals("Google", (providers.getChildAt(0) as TextView).text)
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun thirdOptionOpensTheNoAdsPremiumScreen() {
        val dialog = consentAfterFirstAd(adsManager())
        option(dialog, R.string.consent_no_ads).performClick()
        // The third option starts the premium screen with a plain start, carrying the feature as a
        // string extra named by the enum constant.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainPremiumActivity::class.java.name, started.component!!.className)
        assertEquals(PremiumFeature.NO_ADS.name, started.getStringExtra("prem_feat"))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun thirdOptionIsHiddenUnderTheSkipCondition() {
        // The skip condition is read each time a dialog is shown, so changing it between the two
        // showConsent calls changes the second dialog.
        var skip = true
        val consent = ConsentManager(context, PreferenceConsentStore(context), SkipCondition { skip },
            DialogCallback { }, "https://example.com/privacy")
        idle()
        val third = { dialogView("consent_dialog")!!.requireViewById<View>(R.id.consent_option_third).visibility }
        consent.showConsent(activity, false, null)
        idle()
        assertEquals(View.GONE, third())
        option(dialogView("consent_dialog")!!, R.string.consent_personalized).performClick()
        idle()

        skip = false
        consent.showConsent(activity, false, null)
        idle()
        assertEquals(View.VISIBLE, third())
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun consentInfoThatFailsToLoadIsRetried() {
        val store = PreferenceConsentStore(context)
        store.setEea(true)
        setNetwork(false)
        // Marked as in the EEA but offline, the consent info cannot load. needsConsent stays
        // false, and asking to show the dialog only produces a toast.
        val consent = ConsentManager(context, store, SkipCondition { true }, null, "https://example.com/privacy")
        idle()
        assertFalse(consent.needsConsent())
        assertFalse(consent.showConsent(activity, true, null))
        assertEquals(context.getString(R.string.consent_not_loaded), ShadowToast.getTextOfLatestToast())

        setNetwork(true)
        // Five seconds of looper time cover the retry of the failed load. After it, consent is
        // needed and the dialog can be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(consent.needsConsent())
        assertTrue(consent.showConsent(activity, false, null))
        idle()
        assertNotNull(dialogView("consent_dialog"))
    }
}
