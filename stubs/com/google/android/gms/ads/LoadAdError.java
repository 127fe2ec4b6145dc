// Stand-in for Google Mobile Ads (play-services-ads 19.x) LoadAdError, which no registry here serves.
package com.google.android.gms.ads;

/**
 * Only the code is kept; the SDK's LoadAdError also gives a message and a domain.
 */
public final class LoadAdError {

    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
