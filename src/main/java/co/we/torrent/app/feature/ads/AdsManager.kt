/*
 * Drives interstitials and the consent dialog. Activity starts and stops keep
 * CurrentActivityHolder pointing at the front activity, and showAds picks consent over an ad when
 * consent is due. PurchaseStatus is read at each check, so a purchase takes effect at once.
 * lastAdTime paces ads, consentShown lives only in memory, and AppFlags keeps the last consent
 * time across runs.
 */
package co.we.torrent.app.feature.ads

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.activity.AdInterstitial
import app.activity.CrashReporter
import app.activity.CurrentActivityHolder
import app.ads.AdManager
import app.consent.ConsentManager
import app.consent.PreferenceConsentStore
import app.consent.callback.SkipCondition
import co.we.torrent.R
import co.we.torrent.app.analytics.AdEventAnalytics
import co.we.torrent.app.prefs.AppFlags
import timber.log.Timber

/**
 * Interstitials for users who have not bought the app, at most one a minute and only when one is
 * loaded (a miss starts a load), and the EEA consent dialog when it is due: never before the first
 * ad, once a run, and three days after it was last shown.
 */
class AdsManager(
    context: Context,
    private val purchaseStatus: PurchaseStatus,
    consentStore: PreferenceConsentStore,
    adEventAnalytics: AdEventAnalytics,
    private val appFlags: AppFlags,
) {

    private val adManager: AdInterstitial =
        AdManager.create(context, AdEventReporter(adEventAnalytics), consentStore)

    /**
     * The SkipCondition lambda reads hasPurchased anew each time it is called, not once at
     * construction.
     */
    private val consentManager: ConsentManager = ConsentManager.initialize(
        context,
        consentStore,
        SkipCondition { purchaseStatus.hasPurchased },
        NoAdsOffer(),
        context.getString(R.string.consent_privacy_policy_url),
    )

    /**
     * 0 means this instance has shown no ad yet; needShowConsent relies on that to wait for the
     * first ad.
     */
    private var lastAdTime = 0L
    private var consentShown = false

    /**
     * The started activity is the one in front; a user who has not bought the app gets an ad
     * loading for it.
     */
    fun onActivityStarted(activity: Activity) {
        CurrentActivityHolder.setActivity(activity)
        if (!purchaseStatus.hasPurchased) {
            adManager.load()
        }
    }

    fun onActivityStopped(activity: Activity) {
        // When one activity opens another, the new one starts before the old one stops, so
        // clearing unconditionally would wipe the new current activity.
        if (CurrentActivityHolder.activity === activity) {
            CurrentActivityHolder.setActivity(null)
        }
    }

    /**
     * Shows the consent dialog when it is due, else an interstitial when one is ready.
     * displayToast tells the user when the consent form has not loaded yet.
     */
    fun showAds(displayToast: Boolean, activity: Activity) {
        if (needShowConsent()) {
            // The activity must be a FragmentActivity here, or the cast throws ClassCastException.
            showConsentDialog(activity as FragmentActivity, displayToast)
        } else if (isAdReady()) {
            show()
        }
    }

    private fun isAdLoaded(): Boolean {
        if (adManager.isAdLoaded()) {
            return true
        }
        adManager.load()
        return false
    }

    private fun isAdTime(): Boolean {
        Timber.i("You need wait: %s", (TIMEOUT_BETWEEN - (System.currentTimeMillis() - lastAdTime)) / 1000)
        // Strictly greater: after an ad shown at time t, the next is allowed only from t + 60001
        // ms.
        return System.currentTimeMillis() - lastAdTime > TIMEOUT_BETWEEN
    }

    private fun isAdReady(): Boolean {
        // Short-circuit order matters: buyers never trigger a load, and isAdLoaded runs before
        // isAdTime, so a load starts even while the minute has not passed.
        return !purchaseStatus.hasPurchased && isAdLoaded() && isAdTime()
    }

    private fun needShowConsent(): Boolean {
        if (purchaseStatus.hasPurchased) {
            return false
        }
        if (!consentManager.isInEea() || !consentManager.needsConsent()) {
            return false
        }
        if (lastAdTime == 0L || consentShown) {
            return false
        }
        // Example: consent stored at time T is due again only after T + 259,200,000 ms; if the
        // stored time is 0, any current time qualifies.
        return System.currentTimeMillis() - appFlags.consentShown > THREE_DAYS
    }

    private fun show() {
        lastAdTime = System.currentTimeMillis()
        adManager.show()
    }

    private fun showConsentDialog(activity: FragmentActivity, displayToast: Boolean) {
        // A false result leaves consentShown false, so a later showAds call may try the dialog
        // again.
        consentShown = consentManager.showConsent(activity, displayToast, null)
        if (consentShown) {
            appFlags.consentShown = System.currentTimeMillis()
        } else {
            CrashReporter.reportError(Throwable("Consent wasn't shown"))
        }
    }

    companion object {
        private const val TIMEOUT_BETWEEN = 60 * 1000L
        /**
         * 3 * 24 * 3600 fits in Int, and the final 1000L makes the product Long.
         */
        private const val THREE_DAYS = 3 * 24 * 3600 * 1000L
    }
}
