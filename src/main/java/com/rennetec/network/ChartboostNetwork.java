/*
 * Drives Chartboost's static interstitial API for one fixed location. The constructor sets
 * behavioural data-use consent from storage, installs one shared delegate and runs the SDK's
 * onCreate and onStart with the activity. load caches an interstitial at that location, and the
 * delegate later emits the cache result to the emitter it was last given. Click, close and display
 * callbacks go to the ad listener. Readiness is asked of the SDK each time rather than tracked in
 * this class.
 */
package com.rennetec.network;

import android.app.Activity;
import android.os.Bundle;

import com.rennetec.consent.ConsentStorage;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class ChartboostNetwork extends Ad<Object> {
    /**
     * Every cache, readiness check and show call uses this location, so they all refer to the same
     * slot.
     */
    private static final String DEFAULT_LOCATION = "Default";

    private class Listener extends ChartboostDelegate {
        private ObservableEmitter<AdRequest> subscriber;

        @Override
        public void didCacheInterstitial(String s) {
            // Each override calls super first, so the base delegate's own handling still runs
            // before the result is reported.
            super.didCacheInterstitial(s);
            emit(subscriber, true);
        }

        @Override
        public void didClickInterstitial(String s) {
            super.didClickInterstitial(s);
            if (getAdListener() != null) {
                getAdListener().onAdClicked(ChartboostNetwork.this);
            }
        }

        @Override
        public void didCloseInterstitial(String s) {
            super.didCloseInterstitial(s);
            if (getAdListener() != null) {
                getAdListener().onAdClosed(ChartboostNetwork.this);
            }
        }

        @Override
        public void didDisplayInterstitial(String s) {
            super.didDisplayInterstitial(s);
            if (getAdListener() != null) {
                getAdListener().onAdOpened(ChartboostNetwork.this);
            }
        }

        @Override
        public void didFailToLoadInterstitial(String s, CBError.CBImpressionError e) {
            super.didFailToLoadInterstitial(s, e);
            emit(subscriber, false);
        }

        public void setSubscriber(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }
    }

    private Activity activity;
    private Listener listener;

    public ChartboostNetwork(Activity context, JsonObject networkConfig, ConsentStorage consentStorage) {
        // Set for every user, not only EEA ones: stored consent true maps to behavioural use, and
        // false maps to non-behavioural.
        Chartboost.setPIDataUseConsent(context,
                consentStorage.getConsent() ? Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL :
                        Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL);

        activity = context;
        listener = new Listener();
        // setDelegate is static on Chartboost, so constructing another instance replaces this
        // instance's listener for all callbacks.
        Chartboost.setDelegate(listener);
        Chartboost.onCreate(context);
        Chartboost.onStart(context);
    }

    @Override
    public boolean isLoaded() {
        return Chartboost.hasInterstitial(DEFAULT_LOCATION);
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
    public Observable<AdRequest> load(Bundle options) {
        return Observable.create(new ObservableOnSubscribe<AdRequest>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AdRequest> o) throws Exception {
                if (isLoaded()) {
                    emit(o, true);
                } else {
                    // Marks loading and binds the emitter before caching, so the delegate's
                    // callback has an emitter to report to.
                    setLoading(true);
                    listener.setSubscriber(o);
                    try {
                        Chartboost.cacheInterstitial(DEFAULT_LOCATION);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emit(o, false);
                    }

                }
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
        // There is no readiness check here; the call is made even when nothing is cached at the
        // location.
        Chartboost.showInterstitial(DEFAULT_LOCATION);
    }
}
