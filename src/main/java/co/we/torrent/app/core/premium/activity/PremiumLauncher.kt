/*
 * Starts a premium screen from a prepared intent and a request code.
 */
package co.we.torrent.app.core.premium.activity

import android.content.Intent

interface PremiumLauncher {

    fun launch(intent: Intent, requestCode: Int)
}
