/*
 * Interstitial that never loads or shows anything: load does nothing, and isAdLoaded and show
 * always return false; instances come from create().
 */
package app.activity;

public class NoOpInterstitial implements AdInterstitial {

    private NoOpInterstitial() {

    }

    public static NoOpInterstitial create() {
        return new NoOpInterstitial();
    }

    @Override
    public void load() {

    }

    @Override
    public boolean isAdLoaded() {
        return false;
    }

    @Override
    public boolean show() {
        return false;
    }
}
