/*
 * Adapts an Activity to PremiumLauncher by starting the given intent with startActivityForResult
 * and the given request code.
 */
package co.we.torrent.app.core.premium.activity

import android.app.Activity
import android.content.Intent

class ActivityStarter(private val activity: Activity) : PremiumLauncher {
    override fun launch(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
