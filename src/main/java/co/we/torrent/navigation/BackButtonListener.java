/*
 * Callback for screens that handle a back press themselves.
 */
package co.we.torrent.navigation;

public interface BackButtonListener {
    void onBackPressed();
}
