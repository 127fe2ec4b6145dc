/*
 * Callbacks for ad clicks, opens, closes and loads; clicks and opens carry the network key.
 */
package app.activity;

public interface AdEventListener {

    void onAdClicked(String networkKey);

    void onAdOpened(String networkKey);

    void onAdClosed();

    void onAdLoaded();

}
