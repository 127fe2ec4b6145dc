/*
 * Bridges Mobile Ads SDK callbacks for one load to the app. Click and open events go to
 * AdEventListener with the ad's key, while close and load events are forwarded without it. The
 * load outcome completes the SingleEmitter handed over by the interstitial that attached this
 * listener. A failure is still emitted through onSuccess, wrapped as AdStatus.Failed, so
 * subscribers must check isSuccessful() rather than wait for onError.
 */
package app.ads.network;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import app.activity.AdEventListener;
import app.activity.CrashReporter;
import app.ads.model.AdResponse;
import app.ads.model.AdStatus;
import app.ads.model.TimedCache;

import io.reactivex.SingleEmitter;
import timber.log.Timber;

public class AdMobListener extends AdListener {

    private final TimedCache ad;
    private final AdEventListener listener;
    private final SingleEmitter<AdResponse> callback;

    public AdMobListener(TimedCache ad, AdEventListener listener, SingleEmitter<AdResponse> callback) {
        this.ad = ad;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Maps the SDK's AdRequest error codes to short names for the Throwable message; any other
     * code, e.g. 7, becomes "Unknown code: 7".
     */
    private String errorMessage(int code) {
        switch (code) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "INTERNAL_ERROR";
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "INVALID_REQUEST";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "NETWORK_ERROR";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "NO_FILL";
            default:
                return "Unknown code: " + code;
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        listener.onAdClicked(ad.getKey());
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        listener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // The Throwable exists only to carry the message; it is logged, sent to Crashlytics as a
        // non-fatal through CrashReporter, then wrapped in the response.
        Throwable loadError = new Throwable(errorMessage(error.getCode()));
        Timber.tag(ad.getName()).w(loadError, "onAdFailedToLoad");
        CrashReporter.reportError(loadError);
        callback.onSuccess(new AdResponse(ad, new AdStatus.Failed(loadError)));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Marks the cache entry updated before the listener and the subscriber hear of the load,
        // so anything they do with the ad sees it already marked.
        ad.markUpdated();
        listener.onAdLoaded();
        Timber.tag(ad.getName()).d("onAdLoaded");
        callback.onSuccess(new AdResponse(ad, new AdStatus.Loaded()));
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        listener.onAdOpened(ad.getKey());
    }
}
