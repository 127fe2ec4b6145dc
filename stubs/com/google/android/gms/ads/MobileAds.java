// Stand-in for Google Mobile Ads (play-services-ads 19.x) MobileAds, which no registry here serves:
// there is no SDK to start, so initializing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
