/*
 * Wraps a Facebook NativeAd and its timestamp, passing the constant 3 to AdData.
 */
package lib.co.wakeads.models;

import com.facebook.ads.NativeAd;

public final class AdFacebook extends AdData {

    private final NativeAd ad;

    public AdFacebook(NativeAd ad, long timestamp) {
        super(timestamp, 3);
        this.ad = ad;
    }

    public NativeAd getInfo() {
        return ad;
    }
}
