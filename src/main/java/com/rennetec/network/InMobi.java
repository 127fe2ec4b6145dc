/*
 * Wraps an InMobi interstitial behind the Ad contract. The constructor initializes the SDK with
 * the account id and a consent object built from ConsentStorage, then creates one interstitial
 * tied to a single inner Listener. load returns an Observable that, on subscribe, either reports
 * an already-ready ad at once or hands the subscriber to the listener and posts ad.load() to the
 * main looper. The listener's load callbacks clear the loading flag and report through emit, while
 * display, dismiss and leave-application callbacks go to the registered ad listener.
 */
package com.rennetec.network;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.rennetec.consent.ConsentStorage;
import com.google.gson.JsonObject;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class InMobi extends Ad<InMobiInterstitial> {

    /**
     * One listener lives as long as this object; each load swaps in a new emitter, so only the
     * latest subscriber receives load results.
     */
    private Listener listener;
    private final ConsentStorage consentStorage;

    public InMobi(Activity activity, JsonObject providerInfo, ConsentStorage consentStorage) {
        this.consentStorage = consentStorage;

        // consentStorage is assigned before this call because getConsent reads it, and the SDK is
        // initialized before the interstitial is built.
        InMobiSdk.init(activity, providerInfo.get("accountId").getAsString(), getConsent());
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

        listener = new Listener();
        ad = new InMobiInterstitial(activity, providerInfo.get("placementId").getAsLong(), listener);
    }

    @NonNull
    private JSONObject getConsent() {
        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", consentStorage.getConsent());
            consentObject.put("gdpr", consentStorage.getEeaOrUnknown() ? "1" : "0");
        } catch (JSONException e) {
            Timber.e(e);
        }

        return consentObject;
    }

    @Override
    public boolean isLoaded() {
        // A missing interstitial counts as not loaded instead of throwing.
        return ad == null ? false : ad.isReady();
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

                // A ready ad ends the request at once with success, so no second fetch starts.
                if (isLoaded()) {
                    emit(subscriber, true);
                    return;
                }

                // The flag is set before the post, so isLoading is already true while the load
                // waits in the main-thread queue; the listener's load callbacks clear it.
                loading = true;
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                // The SDK load runs on the main thread whatever thread the subscription happens
                // on.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The emitter is stored before load() so that a callback firing right
                            // away still finds this subscriber.
                            listener.setSubscriber(subscriber);
                            ad.load();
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

    }

    @Override
    public void onResume() {

    }

    @Override
    public void show() {
        // Calling show on an ad that isn't ready does nothing.
        if (isLoaded()) {
            ad.show();
        }
    }

    /**
     * Bridges SDK callbacks to the current load emitter and to the Ad listener; each ad-listener
     * call is skipped when no listener is registered.
     */
    private class Listener implements InMobiInterstitial.InterstitialAdListener2 {
        private ObservableEmitter<AdRequest> subscriber;

        @Override
        public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
            if (getAdListener() != null) {
                getAdListener().onAdClosed(InMobi.this);
            }
        }

        @Override
        public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {

        }

        @Override
        public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
            if (getAdListener() != null) {
                getAdListener().onAdOpened(InMobi.this);
            }
        }

        @Override
        public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            // Both load outcomes clear loading before emitting, so the flag is already false when
            // the subscriber reacts.
            loading = false;
            emit(subscriber, false);
        }

        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
            loading = false;
            emit(subscriber, true);
        }

        @Override
        public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
            // Received comes before loaded; onAdLoadSucceeded or onAdLoadFailed ends the load.
        }

        @Override
        public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

        }

        @Override
        public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {

        }

        @Override
        public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            // Leaving the application is reported as a click.
            if (getAdListener() != null) {
                getAdListener().onAdClicked(InMobi.this);
            }
        }

        public void setSubscriber(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }
    }
}
