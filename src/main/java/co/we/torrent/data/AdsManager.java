/*
 * Decides when a non-premium user may see an ad or a consent prompt. isAdReady combines the
 * premium check, the ad library's loaded state and a one-minute gap since the last show; show
 * records that time before displaying. needShowConsent also requires an EEA user and the library
 * asking for consent, at least one ad already shown by this instance, no consent shown by it yet,
 * and more than three days since the stored last-shown time. showConsentDialog writes that stored
 * time only when saveShown is set and the dialog reports it was shown.
 */
package co.we.torrent.data;

import android.support.v4.app.FragmentActivity;

import co.we.torrent.data.local.AdsStorage;

import com.rennetec.RenneTec;
import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class AdsManager {
    private static final long timeoutBetween = 60 * 1000;
    /**
     * The arithmetic turns long only at the last factor: 3 * 24 * 3600 = 259200 as int, then times
     * 1000L gives 259,200,000 ms.
     */
    private static final long THREE_DAYS = 3 * 24 * 3600 * 1000L;

    /**
     * Zero until the first show, and needShowConsent reads zero as no ad shown yet; it is held
     * only in memory, so a new instance starts again at zero.
     */
    private long lastAdTime = 0;
    private final UserListener userListener;
    private final AdsStorage adsStorage;
    private boolean consentShown = false;

    public AdsManager(UserListener userListener, AdsStorage adsStorage) {
        this.userListener = userListener;
        this.adsStorage = adsStorage;
    }

    /**
     * When nothing is loaded this starts a load and returns false, so a later call can succeed.
     */
    private boolean isAdLoaded(){
        if(RenneTec.isLoaded()){
            return true;
        }
        RenneTec.load();
        return false;
    }

    private boolean isAdTime() {
        // The logged wait goes negative once the gap has passed: 90 s after the last ad it logs 60
        // - 90 = -30.
        Timber.i("You need wait: %s", 60 - (System.currentTimeMillis() - lastAdTime)/1000 );
        return System.currentTimeMillis() - lastAdTime > timeoutBetween;
    }

    private void updateLastTime(){
        lastAdTime = System.currentTimeMillis();
    }

    public boolean isAdReady(){
        // The order of checks matters: premium users never start a load, and the time check runs
        // only once an ad is loaded.
        return !userListener.isPremium() && isAdLoaded() && isAdTime();
    }

    public boolean needShowConsent() {
        if (userListener.isPremium()) {
            return false;
        }

        if (!RenneTec.isEeaUser() || !RenneTec.needShowConsent()) {
            return false;
        }

        if (lastAdTime == 0 || consentShown) {
            return false;
        }
        return System.currentTimeMillis() - adsStorage.getLastShown() > THREE_DAYS;
    }

    public void show(){
        // The time is stored before showing, so the one-minute gap counts from this call.
        updateLastTime();
        RenneTec.showLoadedAd();
    }

    public void showConsentDialog(FragmentActivity activity, boolean saveShown, boolean forceShow) {
        // The flag takes the library's result, so a failed attempt sets it back to false and lets
        // needShowConsent ask again.
        consentShown = RenneTec.showConsent(activity, forceShow, () -> RenneTec.needShowMopubConsent(true));
        if (saveShown && consentShown) {
            adsStorage.setLastShown(System.currentTimeMillis());
        }

        if (!consentShown) {
            Crashlytics.logException(new Throwable("Consent wasn't shown"));
        }
    }

    public interface UserListener {

        boolean isPremium();
    }
}
