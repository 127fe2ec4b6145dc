// Stand-in for Google Mobile Ads (play-services-ads 19.x) PublisherInterstitialAd (Ad Manager),
// which no registry here serves. It behaves as the InterstitialAd stand-in.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public final class PublisherInterstitialAd {

    private final InterstitialAd interstitial;

    public PublisherInterstitialAd(Context context) {
        this.interstitial = new InterstitialAd(context);
    }

    public void setAdUnitId(String adUnitId) {
        interstitial.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        interstitial.setAdListener(listener);
    }

    public void loadAd(PublisherAdRequest request) {
        interstitial.loadAd(request.toString());
    }

    public boolean isLoaded() {
        return interstitial.isLoaded();
    }

    public boolean isLoading() {
        return interstitial.isLoading();
    }

    public void show() {
        interstitial.show();
    }
}
