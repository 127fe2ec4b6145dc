// Stand-in for the Google Mobile Ads AdMob adapter class, which no registry here serves; requests
// use it only as the key of their network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
