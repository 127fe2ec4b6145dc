/*
 * Adapts the IronSource mediation SDK's static interstitial to the Ad contract. The constructor
 * passes consent only for users in the EEA or of unknown region, then initializes the SDK with the
 * app key. load returns an Observable that, on subscribe, reports an already-ready interstitial at
 * once, or sets loading and posts to the main looper a fresh Listener bound to that subscriber
 * followed by loadInterstitial. Readiness and showing go through SDK static calls, pause and
 * resume are forwarded with the stored activity, and ad events reach the registered ad listener.
 */
package com.rennetec.network;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.rennetec.consent.ConsentStorage;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import timber.log.Timber;

/**
 * No interstitial object is held; the SDK's static calls take its place.
 */
public class IronSourceNetwork extends Ad<Object> {

    /**
     * Kept only so that pause and resume can be forwarded to the SDK.
     */
    private Activity activity;

    public IronSourceNetwork(Activity activity, JsonObject providerInfo, ConsentStorage consentStorage) {
        this.activity = activity;

        // Outside the EEA-or-unknown case, no consent call is made at all.
        if (consentStorage.getEeaOrUnknown() ) {
            IronSource.setConsent(consentStorage.getConsent());
        }

        IronSource.init(activity, providerInfo.get("appKey").getAsString());
    }

    @Override
    public boolean isLoaded() {
        // Readiness comes from the SDK's global state, not from a request made by this object.
        return IronSource.isInterstitialReady();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isPreloadSupported() {
        return false;
    }

    @Override
    public Observable<AdRequest> load(@NonNull final Bundle options) {
        return Observable.create(new ObservableOnSubscribe<AdRequest>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<AdRequest> subscriber) throws Exception {

                if (isLoaded()) {
                    emit(subscriber, true);
                    return;
                }

                // The loading flag is set through the base class before the main-thread post runs.
                setLoading(true);

                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Setting the listener before loadInterstitial lets the ready or
                            // failed callback reach this subscriber; each load installs a new
                            // listener in place of the previous one.
                            IronSource.setInterstitialListener(new Listener(subscriber));
                            IronSource.loadInterstitial();
                        } catch (Exception e) {
                            Timber.e(e.getMessage());
                            emit(subscriber, false);
                        }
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
        // Lifecycle changes are passed on using the activity given at construction.
        IronSource.onPause(activity);
    }

    @Override
    public void onResume() {
        IronSource.onResume(activity);
    }

    @Override
    public void show() {
        if (isLoaded()) {
            IronSource.showInterstitial();
        }
    }

    private class Listener implements InterstitialListener {

        private ObservableEmitter<AdRequest> subscriber;

        public Listener(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onInterstitialAdClicked() {
            if (getAdListener() != null) {
                getAdListener().onAdClicked(IronSourceNetwork.this);
            }
        }

        @Override
        public void onInterstitialAdClosed() {
            if (getAdListener() != null) {
                getAdListener().onAdClosed(IronSourceNetwork.this);
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            // Failure and readiness both finish the request through emit; the error details are
            // dropped.
            emit(subscriber, false);
        }

        @Override
        public void onInterstitialAdOpened() {
            if (getAdListener() != null) {
                getAdListener().onAdOpened(IronSourceNetwork.this);
            }
        }

        @Override
        public void onInterstitialAdReady() {
            emit(subscriber, true);
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            // A failed show reaches the ad listener as onAdFailed, with no error information.
            if (getAdListener() != null) {
                getAdListener().onAdFailed();
            }
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
        }
    }
}
