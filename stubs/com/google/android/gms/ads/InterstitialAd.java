// Stand-in for Google Mobile Ads (play-services-ads 19.x) InterstitialAd, which no registry here
// serves. No network is used: a load answers on the main thread a moment later, filled when the
// device reports a connection and NETWORK_ERROR when it does not; show() reports opened and closed
// through the listener. Each request is logged under the tag "Ads", as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    private static final long LOAD_DELAY_MS = 300L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loadAd(request.toString());
    }

    /** Shared with the Ad Manager interstitial stand-in, whose request is described the same way. */
    public void loadAd(String requestDescription) {
        Log.i("Ads", "Starting ad request. unit=" + adUnitId + " " + requestDescription);
        loading = true;
        loaded = false;
        final boolean connected = isConnected();
        handler.postDelayed(() -> {
            loading = false;
            final AdListener current = listener;
            if (connected) {
                loaded = true;
                if (current != null) {
                    current.onAdLoaded();
                }
            } else if (current != null) {
                current.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR));
            }
        }, LOAD_DELAY_MS);
    }

    private boolean isConnected() {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        if (!loaded) {
            Log.w("Ads", "The interstitial has not loaded.");
            return;
        }
        loaded = false;
        Log.i("Ads", "Showing interstitial. unit=" + adUnitId);
        final AdListener current = listener;
        if (current != null) {
            // No ad is drawn: onAdOpened comes at once and onAdClosed on the next main-loop turn,
            // whereas the SDK shows a full-screen ad and reports it closed only when the user
            // closes it.
            current.onAdOpened();
            handler.post(current::onAdClosed);
        }
    }
}
