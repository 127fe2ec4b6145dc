/*
 * Wraps one Mobile Ads InterstitialAd as a TimedCache entry keyed "admob". load() returns a Single
 * whose body runs on the main thread when subscribed. That body either succeeds at once if an ad
 * is already loaded, or attaches a fresh AdMobListener holding the emitter and starts a request.
 * The listener later completes the Single with Loaded or Failed. AdConsent decides whether
 * non-personalized extras go out. isEnabled() and show() both read the SDK's loaded flag, so an ad
 * counts as usable exactly while the SDK holds one.
 */
package app.ads.network;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.activity.AdConsent;
import app.activity.AdEventListener;
import app.ads.AdManager;
import app.ads.model.AdResponse;
import app.ads.model.AdStatus;
import app.ads.model.TimedCache;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class AdMobInterstitial extends TimedCache {

    private static final String logTag = AdManager.getTagWithSuffix(
            AdMobInterstitial.class.getSimpleName()
    );

    private final boolean personalizedAds;
    private final Context context;
    private final AdConsent consent;
    private final AdEventListener listener;
    /**
     * Assigned only in the constructor; every loaded, loading and show check goes through this one
     * SDK object.
     */
    private volatile InterstitialAd interstitial;

    public AdMobInterstitial(
            Context context,
            AdEventListener listener,
            AdConsent consent,
            boolean personalizedAds
    ) {
        super();

        this.context = context;
        this.consent = consent;
        this.listener = listener;
        this.personalizedAds = personalizedAds;

        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    private void addNonPersonalizedExtras(AdRequest.Builder builder) {
        // npa=1 goes out for a user in the EEA who did not choose personalized ads; otherwise no
        // extras.
        boolean nonPersonalized = consent.isInEea() && !consent.isPersonalized();
        Timber.tag(logTag).i("Non personalized %s", nonPersonalized);
        if (nonPersonalized) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
    }

    private AdRequest buildRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        addNonPersonalizedExtras(builder);
        return builder.build();
    }

    /**
     * Runs inside Single.create. An already loaded ad succeeds immediately without a new request.
     * Otherwise, when no request is in flight, the SDK listener is replaced by one bound to this
     * emitter before loadAd, so the SDK's result reaches this subscriber.
     */
    private void loadAd(SingleEmitter<AdResponse> e) throws Exception {
        if (isEnabled()) {
            Timber.tag(logTag).d("Ad already loaded");
            e.onSuccess(new AdResponse(this, new AdStatus.Loaded()));
        } else if (!isLoading()) {
            Timber.tag(logTag).d("Ad need to load");
            interstitial.setAdListener(new AdMobListener(this, listener, e));
            interstitial.loadAd(buildRequest());
        }
    }

    @Override
    public Single<AdResponse> load() {
        Timber.tag(logTag).d("load ad");
        // subscribeOn puts the emitter body, and with it setAdListener and loadAd, on the Android
        // main thread, where the Mobile Ads SDK expects these calls.
        return Single.create(this::loadAd).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public String getKey() {
        return "admob";
    }

    @Override
    public String getName() {
        return logTag;
    }

    @Override
    public Single<Boolean> initialize() {
        // Initialization goes through AdsInitializer, the same call AdxInterstitial uses, passing
        // the personalization flag and this class's log tag.
        return AdsInitializer.initialize(context, personalizedAds, getName());
    }

    @Override
    public boolean isEnabled() {
        return interstitial.isLoaded();
    }

    // Shows the interstitial when it is ready and reports whether it was shown
    @Override
    public boolean show() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            return true;
        }
        return false;
    }

    public boolean isLoading() {
        return interstitial.isLoading();
    }
}
