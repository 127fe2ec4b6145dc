/*
 * Wraps a Facebook interstitial for the placement id given in the config. Each load subscription
 * attaches a new Listener bound to its emitter and posts loadAd to the main looper, so the request
 * runs on the UI thread whatever thread subscribed. The listener clears the local loading flag on
 * success or error, and logs errors to crash reporting. It also forwards click, dismiss and
 * display events to the ad listener. Among these adapters, only this one reports preload support.
 */
package com.rennetec.network;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.rennetec.RennetecCrashlyticsUtils;
import com.rennetec.consent.ConsentStorage;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import timber.log.Timber;

public class Facebook extends Ad<InterstitialAd> {

    private static final String LOG_TAG = "Rennetec_Facebook";
    /**
     * Declaring this field hides the inherited loading flag. isLoading reads this one, which load
     * sets and the listener clears.
     */
    private boolean loading = false;

    class Listener implements InterstitialAdListener {

        private ObservableEmitter<AdRequest> subscriber;

        public Listener(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onAdClicked(com.facebook.ads.Ad ad) {
            if (getAdListener() != null) {
                getAdListener().onAdClicked(Facebook.this);
            }
        }

        @Override
        public void onAdLoaded(com.facebook.ads.Ad ad) {
            loading = false;
            emit(subscriber, true);
        }

        @Override
        public void onError(com.facebook.ads.Ad ad, AdError adError) {
            loading = false;
            // The error code and message are wrapped in a Throwable only for crash logging; the
            // subscriber just receives false.
            RennetecCrashlyticsUtils.logException(new Throwable(String.format("Facebook error code: %s message: %s", adError.getErrorCode(), adError.getErrorMessage())));
            emit(subscriber, false);
        }

        @Override
        public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
            if (getAdListener() != null) {
                getAdListener().onAdClosed(Facebook.this);
            }
        }

        @Override
        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            if (getAdListener() != null) {
                getAdListener().onAdOpened(Facebook.this);
            }
        }

        @Override
        public void onLoggingImpression(com.facebook.ads.Ad ad) {

        }
    }

    public Facebook(Activity context, JsonObject networkConfig, ConsentStorage consentStorage) {
        // The config must contain a "placementId" string, or get returns null and construction
        // throws.
        ad = new InterstitialAd(context, networkConfig.get("placementId").getAsString());
    }

    @Override
    public boolean isLoaded() {
        return ad == null ? false : ad.isAdLoaded();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isPreloadSupported() {
        return true;
    }

    @Override
    public Observable<AdRequest> load(Bundle options) {
        Timber.tag(LOG_TAG).i("load ad");
        return Observable.create((ObservableEmitter<AdRequest> emitter) -> {
            if (isLoaded()) {
                emit(emitter, true);
            } else {
                loading = true;
                // The listener is replaced before loadAd is posted, so callbacks for this request
                // reach this subscription's emitter.
                ad.setAdListener(new Listener(emitter));
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Posting defers loadAd until the main thread runs the task, so subscribe returns
                // before the request starts.
                mainHandler.post(() -> {
                    try {
                        ad.loadAd();
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        emit(emitter, false);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void show() {
        // Shows only a loaded ad; otherwise the call is ignored.
        if (isLoaded()) {
            ad.show();
        }
    }
}
