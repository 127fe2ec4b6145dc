/*
 * Wraps one Google Ad Manager PublisherInterstitialAd for a numbered ad unit as a TimedCache
 * entry, keyed "Adx" plus that number, so unit 3 gives "Adx3". It follows the same load path as
 * AdMobInterstitial. load() returns a Single whose main-thread body either succeeds at once when
 * an ad is already loaded, or hands the emitter to a new AdMobListener and sends a request. Each
 * request carries the consent-based extras and a fixed custom targeting pair. Several instances
 * can exist side by side, each with its own unit number, tag and key.
 */
package app.ads.network;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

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

public class AdxInterstitial extends TimedCache {

    private final String logTag;
    private final boolean personalizedAds;
    private final Context context;
    private final AdConsent consent;
    private final AdEventListener listener;
    private volatile PublisherInterstitialAd publisherAd;
    private final int adUnitNumber;

    public AdxInterstitial(
            Context context,
            AdEventListener listener,
            AdConsent consent,
            int adUnitNumber,
            boolean personalizedAds
    ) {
        super();

        this.context = context;
        this.consent = consent;
        this.listener = listener;
        this.adUnitNumber = adUnitNumber;
        this.personalizedAds = personalizedAds;
        // The log tag suffix includes the unit number, e.g. AdxInterstitial3, so logs and
        // getName() differ between instances.
        logTag = AdManager.getTagWithSuffix(
                AdxInterstitial.class.getSimpleName() + adUnitNumber
        );

        // The ad unit id is the fixed prefix followed by adUnitNumber; it is set once here and
        // never changed afterwards.
        String adUnitId = "/NETWORK_CODE/" + adUnitNumber;
        publisherAd = new PublisherInterstitialAd(context);
        publisherAd.setAdUnitId(adUnitId);
    }

    private void addNonPersonalizedExtras(PublisherAdRequest.Builder builder) {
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

    private void addDefaultExtras(PublisherAdRequest.Builder builder) {

    }

    private void addClientTargeting(PublisherAdRequest.Builder builder) {
        // Every request gets this same targeting pair; nothing here varies it per user or per
        // call.
        builder.addCustomTargeting("client-id", "0");
    }

    /**
     * The builder steps run in a fixed order and each only adds to the builder, so every load
     * sends a freshly built request.
     */
    private PublisherAdRequest buildRequest() {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        addDefaultExtras(builder);
        addNonPersonalizedExtras(builder);
        addClientTargeting(builder);

        return builder.build();
    }

    /**
     * Same guard as AdMobInterstitial: a loaded ad succeeds at once; otherwise a request starts
     * only when none is in flight, with a new AdMobListener bound to this emitter replacing the
     * previous one.
     */
    private void loadAd(SingleEmitter<AdResponse> e) throws Exception {
        if (isEnabled()) {
            Timber.tag(logTag).d("Ad already loaded");
            e.onSuccess(new AdResponse(this, new AdStatus.Loaded()));
        } else if (!isLoading()) {
            Timber.tag(logTag).d("Ad need to load");
            publisherAd.setAdListener(new AdMobListener(this, listener, e));
            publisherAd.loadAd(buildRequest());
        }
    }

    @Override
    public Single<AdResponse> load() {
        Timber.tag(logTag).d("load ad");
        return Single.create(this::loadAd).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public String getKey() {
        return "Adx" + adUnitNumber;
    }

    @Override
    public String getName() {
        return logTag;
    }

    @Override
    public Single<Boolean> initialize() {
        return AdsInitializer.initialize(context, personalizedAds, getName());
    }

    @Override
    public boolean isEnabled() {
        return publisherAd.isLoaded();
    }

    // Shows the interstitial when it is ready and reports whether it was shown
    @Override
    public boolean show() {
        if (publisherAd != null && publisherAd.isLoaded()) {
            publisherAd.show();
            return true;
        }
        return false;
    }

    public boolean isLoading() {
        return publisherAd.isLoading();
    }

}
