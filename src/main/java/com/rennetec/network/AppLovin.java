/*
 * Adapts the AppLovin interstitial SDK. The constructor initialises the SDK and passes consent
 * only for EEA-or-unknown users. It also builds one dialog whose display and click listeners
 * forward to the ad listener. Each load subscription asks the ad service for the next interstitial
 * with a fresh LoadListener bound to that emitter, and a received ad is kept in currentAd. show
 * renders the stored ad and then clears it, so every further show needs another successful load
 * first.
 */
package com.rennetec.network;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.rennetec.consent.ConsentStorage;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class AppLovin extends Ad<Object> {
    private Context appContext;
    private AppLovinInterstitialAdDialog interstitialAdDialog;
    /**
     * Ad from the last successful load. Its being non-null is exactly what isLoaded reports, and
     * show resets it to null after display.
     */
    private AppLovinAd currentAd = null;

    private class AdDisplayListener implements AppLovinAdDisplayListener {

        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            if (getAdListener() != null) {
                getAdListener().onAdOpened(AppLovin.this);
            }
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            if (getAdListener() != null) {
                getAdListener().onAdClosed(AppLovin.this);
            }
        }
    }

    private class AdClickListener implements AppLovinAdClickListener {

        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            if (getAdListener() != null) {
                getAdListener().onAdClicked(AppLovin.this);
            }
        }
    }

    /**
     * One instance is made per load, so each result goes to the emitter of the subscription that
     * asked for it, even when loads overlap.
     */
    private class LoadListener implements AppLovinAdLoadListener {

        private ObservableEmitter<AdRequest> subscriber;

        public LoadListener(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            // Stored before emit is called, so isLoaded is already true by the time the result is
            // handed on.
            currentAd = appLovinAd;
            emit(subscriber, true);
        }

        @Override
        public void failedToReceiveAd(int i) {
            // The SDK's integer error code is dropped; the subscriber only learns that the load
            // failed.
            emit(subscriber, false);
        }
    }

    public AppLovin(Activity context, ConsentStorage consentStorage) {
        appContext = context.getApplicationContext();
        AppLovinSdk.initializeSdk(appContext);

        // Consent is passed to the SDK only when the user is in the EEA or their location is
        // unknown; otherwise the SDK's own default stands.
        if (consentStorage.getEeaOrUnknown()) {
            AppLovinPrivacySettings.setHasUserConsent(consentStorage.getConsent(), appContext);
        }

        // Now create an interstitial dialog using the newly-initialized SDK.
        interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(appContext), appContext);
        interstitialAdDialog.setAdDisplayListener(new AdDisplayListener());
        interstitialAdDialog.setAdClickListener(new AdClickListener());
    }

    @Override
    public boolean isLoaded() {
        return currentAd != null;
    }

    @Override
    public boolean isLoading() {
        // Returns the inherited flag, which load sets to true when a request starts.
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
            public void subscribe(@NonNull ObservableEmitter<AdRequest> emitter) throws Exception {
                if (isLoaded()) {
                    emit(emitter, true);
                } else {
                    // Reached only when no ad is cached, so an already-loaded ad never triggers a
                    // second request.
                    setLoading(true);
                    // Load an ad
                    AppLovinSdk.getInstance(appContext).getAdService()
                            .loadNextAd(AppLovinAdSize.INTERSTITIAL, new LoadListener(emitter));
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
        if (isLoaded()) {
            // Clearing right after showAndRender means each loaded ad is rendered at most once,
            // and isLoaded is false again straight after display.
            interstitialAdDialog.showAndRender(currentAd);
            currentAd = null;
        }
    }
}
