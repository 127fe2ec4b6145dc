/*
 * Tests RatePromptController, its rate dialog and the RatePromptOnce policy against a real
 * RatingStore and an analytics fake that keeps event names. Each test opens the dialog through the
 * drawer placement or the policy and taps a star view. It then checks what the dialog shows, what
 * is stored, which intent the activity started and which toast appeared. Main-looper time is moved
 * on by hand through idle, because the dialog's steps run as posted, delayed tasks. Low ratings
 * lead to a feedback box and a mail intent, and five stars lead to the store link.
 */
package co.we.torrent.app.review

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import co.we.torrent.app.analytics.Analytics
import co.we.torrent.app.analytics.RatingAnalytics
import co.we.torrent.app.prefs.PreferencesStore
import co.we.torrent.app.prefs.RatingStore
import co.we.torrent.app.settings.RemoteConfigManager
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tap.lib.rateus.R
import tap.lib.rateus.dialog.RateUsDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatePromptControllerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private lateinit var screen: ActivityController<AppCompatActivity>
    private lateinit var activity: AppCompatActivity
    private lateinit var store: RatingStore
    private lateinit var controller: RatePromptController

    @Before
    fun setUp() {
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity = screen.get()
        store = RatingStore(PreferencesStore(app))
        val analytics = RatingAnalytics(object : Analytics {
            override fun logEvent(event: String, params: Map<String, Any>?) {
                events += event
            }

            override fun logRevenue(amount: Double) {}
        })
        controller = RatePromptController(InAppReviewsManager(app), RemoteConfigManager(app), analytics, store)
    }

    /**
     * Three seconds by default, enough for the dialog to appear or react to a star. Submits are
     * given five.
     */
    private fun idle(ms: Long = 3000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The nullable cast makes a missing fragment read as null instead of throwing.
     */
    private fun dialog() = activity.supportFragmentManager.findFragmentByTag("rate_us_dialog") as RateUsDialog?

    private fun view(id: Int): View = dialog()!!.requireView().findViewById<View>(id)!!

    private fun openAndRate(star: Int) {
        assertTrue(controller.handlePlacement(activity, RatePlacement.DRAWER))
        idle()
        view(star).performClick()
        idle()
    }

    @Test
    fun drawerPlacementShowsTheRateDialog() {
        assertTrue(controller.handlePlacement(activity, RatePlacement.DRAWER))
        idle()
        assertTrue(dialog()!!.dialog!!.isShowing)
        assertEquals(View.VISIBLE, view(R.id.card).visibility)
        assertEquals(View.VISIBLE, view(R.id.star4).visibility)
    }

    @Test
    fun lowRatingAsksForFeedbackAndSubmitStartsTheMailIntent() {
        openAndRate(R.id.star1)
        // Star views count from star0, so star N stores N + 1: star1 stores 2 here, and star4
        // stores 5 further down.
        assertEquals(2, store.lastRating)
        val input = view(R.id.feedback) as EditText
        assertEquals(View.VISIBLE, input.visibility)
        // The surrounding spaces are trimmed before the text opens the mail body. The rating
        // follows it after a blank line, as "Rated: 2".
        input.setText("  Too many ads  ")
        view(R.id.submit).performClick()
        idle(5000)

        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Too many ads\n\nRated: 2"))
        // After submitting, the dialog has removed itself.
        assertNull(dialog())
    }

    @Test
    fun closingTheScreenStopsTheCursorBlink() {
        openAndRate(R.id.star1)
        // Tearing the screen down must stop the blink, so afterwards no task may be due within the
        // next 500 ms.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The blink reposts itself every 500 ms; a task of another test's singletons may lie further off.
        val next = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis()
        // A time of 0 means nothing is scheduled at all.
        assertTrue(next == 0L || next - SystemClock.uptimeMillis() > 500)
    }

    @Test
    fun emptySubmitIsRefused() {
        openAndRate(R.id.star0)
        (view(R.id.feedback) as EditText).setText("   ")
        // Whitespace-only input counts as empty. Even two presses start no intent and leave the
        // thanks text hidden, and the refusal is shown as a toast with the input hint.
        view(R.id.submit).performClick()
        view(R.id.submit).performClick()
        idle(5000)

        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.INVISIBLE, view(R.id.thanksText).visibility)
        assertEquals(app.getString(R.string.rate_us_input_hint_ptr), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fiveStarsOfferTheStoreAndPressingItStopsAutomaticPrompts() {
        openAndRate(R.id.star4)
        assertEquals(5, store.lastRating)
        // Five stars hide submit, because no feedback is asked for.
        assertEquals(View.GONE, view(R.id.submit).visibility)
        view(R.id.rateButton).performClick()

        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        // Pressing the store button turns automatic prompts off, so showRateDialog with
        // fromPlacement false now refuses.
        assertFalse(RateUsDialog.isRatingEnabled(activity))
        assertEquals(listOf("rated_5_and_open_store"), events)
        assertFalse(controller.showRateDialog(activity, fromPlacement = false))
        // The drawer still opens it on request.
        assertTrue(controller.handlePlacement(activity, RatePlacement.DRAWER))
    }

    @Test
    fun storeLinkFallsBackToTheWebListingWithoutAStoreApp() {
        val web = "https://play.google.com/store/apps/details?id=${activity.packageName}"
        // With checkActivities on, startActivity fails for intents nothing resolves. Here only the
        // web listing has a handler, so the market link fails and the web link is started instead.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        )
        openAndRate(R.id.star4)
        view(R.id.rateButton).performClick()

        assertEquals(web, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackWithoutAMailAppShowsAMessage() {
        // Activity checks are on and no mail app is registered, so the mail intent cannot start
        // and a toast is shown instead.
        shadowOf(app).checkActivities(true)
        openAndRate(R.id.star2)
        (view(R.id.feedback) as EditText).setText("Slow")
        view(R.id.submit).performClick()
        idle(5000)

        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(app.getString(co.we.torrent.R.string.feedback_no_mail_app), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withFiveStoredTheNextAutomaticPromptIsTheInAppReview() {
        store.lastRating = 5
        // A stored five makes the policy go for the in-app review. It reports true, yet no rate
        // dialog fragment appears.
        assertTrue(RatePromptOnce(controller, store).shouldShowRate(activity, manual = false))
        idle()
        assertNull(dialog())
    }

    @Test
    fun oncePolicyDoesNotShowAgainWithinItsInterval() {
        val policy = RatePromptOnce(controller, store)
        assertTrue(policy.shouldShowRate(activity, manual = false))
        idle()
        dialog()!!.dismissDialog(true)
        idle()

        // The refusal lives in the shared store, since a new RatePromptOnce over the same store
        // refuses too.
        assertFalse(policy.shouldShowRate(activity, manual = false))
        assertFalse(RatePromptOnce(controller, store).shouldShowRate(activity, manual = false))
        assertNull(dialog())
    }
}
