/*
 * Wraps a Flurry interstitial for the configured ad space. Construction only stores the activity,
 * API key, ad space and consent storage; the Flurry session and the ad object are created on the
 * first load. If no session is active, load builds the agent and then creates and fetches the ad
 * from the session-started callback. With a session already running, it fetches straight away.
 * Each fetch installs a new Listener bound to the current emitter, which reports fetch success or
 * error and forwards click, close and display events to the ad listener.
 */
package com.rennetec.network;

import android.app.Activity;
import android.os.Bundle;

import com.rennetec.consent.ConsentStorage;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.FlurryConsent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import timber.log.Timber;

public class Flurry extends Ad<FlurryAdInterstitial> {
    private String apiKey;
    private Activity activity;
    private String adSpace;
    /**
     * Read only while building the agent, to decide whether a consent object is attached.
     */
    private final ConsentStorage consentStorage;

    private class Listener implements FlurryAdInterstitialListener {
        private ObservableEmitter<AdRequest> subscriber;

        public Listener(ObservableEmitter<AdRequest> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onAppExit(FlurryAdInterstitial flurryAdInterstitial) {

        }

        @Override
        public void onClicked(FlurryAdInterstitial flurryAdInterstitial) {
            if (getAdListener() != null) {
                getAdListener().onAdClicked(Flurry.this);
            }
        }

        @Override
        public void onClose(FlurryAdInterstitial flurryAdInterstitial) {
            if (getAdListener() != null) {
                getAdListener().onAdClosed(Flurry.this);
            }
        }

        @Override
        public void onDisplay(FlurryAdInterstitial flurryAdInterstitial) {
            if (getAdListener() != null) {
                getAdListener().onAdOpened(Flurry.this);
            }
        }

        @Override
        public void onError(FlurryAdInterstitial flurryAdInterstitial, FlurryAdErrorType flurryAdErrorType, int i) {
            // The error type and code are dropped; the subscriber only receives false.
            emit(subscriber, false);
        }

        @Override
        public void onFetched(FlurryAdInterstitial flurryAdInterstitial) {
            emit(subscriber, true);
        }

        @Override
        public void onRendered(FlurryAdInterstitial flurryAdInterstitial) {

        }

        @Override
        public void onVideoCompleted(FlurryAdInterstitial flurryAdInterstitial) {

        }
    }

    /**
     * Nothing is started here. The "apiKey" and "adSpace" strings must be present in the config,
     * or get returns null and construction throws.
     */
    public Flurry(Activity context, JsonObject networkConfig, ConsentStorage consentStorage) {
        activity = context;
        this.consentStorage = consentStorage;
        apiKey = networkConfig.get("apiKey").getAsString();
        adSpace = networkConfig.get("adSpace").getAsString();
    }

    @Override
    public boolean isLoaded() {
        // ad stays null until a load creates it, so isLoaded is false before the first load.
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
    public Observable<AdRequest> load(Bundle options) {
        return Observable.create(new ObservableOnSubscribe<AdRequest>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AdRequest> subscriber) throws Exception {
                if (isLoaded()) {
                    emit(subscriber, true);
                } else {
                    setLoading(true);
                    // Decides whether the fetch can start now or must wait for the agent's
                    // session-started callback.
                    if (!FlurryAgent.isSessionActive()) {
                        FlurryAgent.Builder builder = new FlurryAgent.Builder()
                                .withLogEnabled(false)
                                .withListener(new FlurryAgentListener() {
                                    @Override
                                    public void onSessionStarted() {
                                        FlurryAgent.onStartSession(activity, apiKey);
                                        // A new ad object is created each time this callback runs,
                                        // replacing any earlier one along with its listener.
                                        ad = new FlurryAdInterstitial(activity, adSpace);
                                        // Bound to the subscriber captured by this load, so the
                                        // fetch result reaches the emitter that triggered the
                                        // session.
                                        ad.setListener(new Listener(subscriber));
                                        try {
                                            ad.fetchAd();
                                        } catch (Exception e) {
                                            Timber.e(e.getMessage());
                                            emit(subscriber, false);
                                        }
                                    }
                                });

                        // For EEA-or-unknown users, a FlurryConsent built from true and an empty
                        // parameter map is attached; other users get no consent setting.
                        if (consentStorage.getEeaOrUnknown()) {
                            HashMap<String, String> consentParams = new HashMap<String, String>();
                            builder.withConsent(new FlurryConsent(true, consentParams));
                        }

                        // Only builds the agent. The fetch happens when onSessionStarted runs, so
                        // the emitter receives nothing before the session starts.
                        builder.build(activity, apiKey);
                    } else {
                        // With a session active, the existing ad is reused with a listener bound
                        // to this emitter. An instance whose session another instance started
                        // creates its ad here.
                        try {
                            if (ad == null) {
                                ad = new FlurryAdInterstitial(activity, adSpace);
                            }
                            ad.setListener(new Listener(subscriber));
                            // Fetching again with a new listener means only this subscription's
                            // emitter gets the result, even when the ad object is reused.
                            ad.fetchAd();
                        } catch (Exception e) {
                            Timber.e(e.getMessage());
                            // A failure to create or fetch the ad is reported as false rather than
                            // as an observable error.
                            emit(subscriber, false);
                        }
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
        // The ad is null before any load, so this guard also prevents a call on a missing ad.
        if (isLoaded()) {
            ad.displayAd();
        }
    }
}
