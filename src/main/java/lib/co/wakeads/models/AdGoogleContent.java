/*
 * Wraps a Google NativeContentAd and its timestamp, passing the constant 2 to AdData.
 */
package lib.co.wakeads.models;

import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdGoogleContent extends AdData {
    private final NativeContentAd ad;

    public AdGoogleContent(NativeContentAd ad, long timestamp) {
        super(timestamp, 2);
        this.ad = ad;
    }

    public NativeContentAd getInfo() {
        return ad;
    }
}
