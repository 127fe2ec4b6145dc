/*
 * Minimal interstitial contract: start a load, ask whether an ad is ready, and show one while
 * reporting success.
 */
package app.activity;

public interface AdInterstitial {

    void load();

    boolean isAdLoaded();

    boolean show();

}
