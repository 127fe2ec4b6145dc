/*
 * Wraps the Unity Ads SDK as an ad source. The constructor initializes the SDK with a game id and,
 * for EEA or unknown users, commits the consent flag as metadata. On subscription, load succeeds
 * at once if the placement is ready. Otherwise it hands its emitter to the shared Listener and
 * calls UnityAds.show, either immediately or once the SDK first reports readiness. Listener
 * callbacks then end the load through emit and report ad start and finish as opened and closed.
 */
package com.rennetec.network;

import android.app.Activity;
import android.os.Bundle;

import com.rennetec.consent.ConsentStorage;
import com.google.gson.JsonObject;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class Unity extends Ad<Object> {
    private Activity activity;
    private String placementId;
    private InitializeListener initializedListener = null;
    /**
     * The one Listener registered with the SDK in the constructor serves every load; each load
     * replaces its emitter, so results reach only the latest subscriber.
     */
    private Listener listener = new Listener();

    public Unity(Activity activity, JsonObject data, ConsentStorage consent) {
        this.activity = activity;
        // data must hold "placementId" and "gameId"; a missing key makes get return null and the
        // getAsString call throws.
        placementId = data.get("placementId").getAsString();
        UnityAds.initialize(activity, data.get("gameId").getAsString(), listener);
        if (consent.getEeaOrUnknown()) {
            MetaData meta = new MetaData(activity);
            meta.set("gdpr.consent", consent.getConsent());
            meta.commit();
        }
    }

    @Override
    public Observable<AdRequest> load(Bundle params) {
        return Observable.create(new ObservableOnSubscribe<AdRequest>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<AdRequest> subscribe) throws Exception {
                // A ready placement completes the load without touching the listener or calling
                // show.
                if(isLoaded()) {
                    emit(subscribe, true);
                    return;
                }

                try {
                    setLoading(true);
                    // The emitter is stored before show so that SDK callbacks triggered by show
                    // can complete this load.
                    listener.setSubscriber(subscribe);

                    if (!UnityAds.isInitialized()) {
                        // While the SDK is not initialized, show is deferred to this callback. It
                        // runs from onUnityAdsReady, the first callback after initialization, and
                        // clears itself so it fires once.
                        initializedListener = new InitializeListener() {
                            @Override
                            public void onInitialized() {
                                UnityAds.show(activity, placementId);
                                initializedListener = null;
                            }
                        };
                    } else {
                        UnityAds.show(activity, placementId);
                    }
                } catch (Exception e) {
                    // Any exception from the SDK calls fails the load instead of leaving the
                    // subscriber waiting.
                    e.printStackTrace();
                    emit(subscribe, false);
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return UnityAds.isReady(placementId);
    }

    @Override
    public void show() {
        // Calls when the placement is not ready are ignored silently.
        if(isLoaded()) {
            UnityAds.show(activity, placementId);
        }
    }

    @Override
    public boolean isPreloadSupported() {
        return false;
    }

    @Override
    public boolean isLoading() {
        // The flag is inherited and is set through setLoading in load.
        return loading;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    private interface InitializeListener {
        void onInitialized();
    }

    private class Listener implements  IUnityAdsListener {
        /**
         * Stays null until the first load, so callbacks arriving before then pass null to emit.
         */
        private ObservableEmitter<AdRequest> subscriber;
        public void setSubscriber(ObservableEmitter<AdRequest> sub) {
            subscriber = sub;
        }

        @Override
        public void onUnityAdsReady(String s) {
            if(initializedListener != null) {
                initializedListener.onInitialized();
            }

            // Fires for whichever placement becomes ready; only this placement ends the load.
            if(placementId.equals(s)) {
                emit(subscriber, true);
            }
        }

        @Override
        public void onUnityAdsStart(String s) {
            // The ad listener is optional, so events are dropped when none is set.
            if(getAdListener() != null) {
                getAdListener().onAdOpened(Unity.this);
            }
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if(getAdListener() != null) {
                getAdListener().onAdClosed(Unity.this);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError e, String s) {
            // Any SDK error fails the pending load, whatever placement s names.
            emit(subscriber, false);
        }
    }
}
