/*
 * Wraps an Amazon interstitial behind the package's Ad contract. The constructor registers the app
 * key and attaches one shared Listener. Each load subscription points that listener at its emitter
 * and calls loadAd, and the SDK callbacks later report success or failure to that emitter.
 * Collapse and dismiss callbacks are both forwarded as closed, and expand is forwarded as a click.
 * Because the listener holds a single emitter, only the emitter set most recently receives a load
 * result.
 */
package com.rennetec.network;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.ExtendedAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.rennetec.consent.ConsentStorage;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class AmazonAds extends Ad<InterstitialAd> {
    private class Listener implements ExtendedAdListener {
        /**
         * Emitter of the latest load subscription. It is null until the first load and is replaced
         * by each later one.
         */
        private ObservableEmitter<AdRequest> subscriber;

        @Override
        public void onAdCollapsed(com.amazon.device.ads.Ad ad) {
            if (getAdListener() != null) {
                getAdListener().onAdClosed(AmazonAds.this);
            }
        }

        @Override
        public void onAdDismissed(com.amazon.device.ads.Ad ad) {
            if (getAdListener() != null) {
                getAdListener().onAdClosed(AmazonAds.this);
            }
        }

        @Override
        public void onAdExpanded(com.amazon.device.ads.Ad ad) {
            if (getAdListener() != null) {
                getAdListener().onAdClicked(AmazonAds.this);
            }
        }

        @Override
        public void onAdExpired(com.amazon.device.ads.Ad ad) {
            Log.i("myapp", "onAdExpired");
        }

        @Override
        public void onAdFailedToLoad(com.amazon.device.ads.Ad ad, AdError adError) {
            emit(subscriber, false);
        }

        @Override
        public void onAdLoaded(com.amazon.device.ads.Ad ad, AdProperties adProperties) {
            emit(subscriber, true);
        }

        @Override
        public void onAdResized(com.amazon.device.ads.Ad ad, Rect rect) {
            Log.i("myapp", "onAdResized");
        }

        public void setSubscriber(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }
    }

    private Listener listener;

    public AmazonAds(Activity context, JsonObject networkConfig, ConsentStorage consentStorage) {
        // The config must carry an "appKey" string; if it is missing, Gson's get returns null and
        // getAsString throws, so construction fails.
        AdRegistration.setAppKey(networkConfig.get("appKey").getAsString());
        ad = new InterstitialAd(context.getBaseContext());
        listener = new Listener();
        ad.setListener(listener);
    }

    @Override
    public boolean isLoaded() {
        return ad == null ? false : ad.isReady();
    }

    @Override
    public boolean isLoading() {
        return ad == null ? false : ad.isLoading();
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
                // A ready ad completes the subscription at once without starting another request.
                if (isLoaded()) {
                    emit(o, true);
                } else {
                    // Set before loadAd so that a callback arriving during or after the call
                    // reaches this subscription's emitter.
                    listener.setSubscriber(o);
                    try {
                        ad.loadAd();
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
        // With nothing ready this is a silent no-op, so callers get no signal that nothing was
        // shown.
        if (isLoaded()) {
            ad.showAd();
        }
    }
}
