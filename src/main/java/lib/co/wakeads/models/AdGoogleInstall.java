/*
 * Wraps a Google NativeAppInstallAd and its timestamp, passing the constant 1 to AdData.
 */
package lib.co.wakeads.models;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public final class AdGoogleInstall extends AdData {
    private final NativeAppInstallAd ad;

    public AdGoogleInstall(NativeAppInstallAd ad, long timestamp) {
        super(timestamp, 1);
        this.ad = ad;
    }

    public NativeAppInstallAd getInfo() {
        return ad;
    }
}
