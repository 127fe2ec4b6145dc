/*
 * Activity base that calls showAds with false on each start, after the parent's onStart.
 */
package co.we.torrent.app.ui

abstract class BaseAdActivity : BaseActivity() {

    override fun onStart() {
        super.onStart()

        adsManager.showAds(false, this)
    }
}
