/*
 * Builds the intent that opens a premium feature's own activity class, with the feature's enum
 * name under "prem_feat" and the immediately flag under "x_immediately". It hands that intent to a
 * PremiumLauncher together with a request code. start wraps the activity in ActivityStarter and
 * goes through startWithStarter, which fixes the code at 1012, while startForResult lets a caller
 * choose both the launcher and the code.
 */
package co.we.torrent.app.core.premium.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import co.we.torrent.app.billing2.PremiumFeature

class PremiumActivityLauncher {

    companion object {

        fun createIntent(context: Context, premiumFeature: PremiumFeature, immediately: Boolean = false): Intent {
            return Intent(context, premiumFeature.activityClass).apply {
                putExtra("prem_feat", premiumFeature.name)
                putExtra("x_immediately", immediately)
            }
        }

        @JvmStatic
        fun start(activity: Activity, premiumFeature: PremiumFeature, immediately: Boolean) {
            startWithStarter(activity, ActivityStarter(activity), premiumFeature, immediately)
        }

        fun startWithStarter(context: Context, starter: PremiumLauncher, premiumFeature: PremiumFeature, immediately: Boolean) {
            // request code of the premium screen result
            startForResult(context, starter, premiumFeature, immediately, 1012)
        }

        fun startForResult(
                context: Context,
                screenController: PremiumLauncher,
                premiumFeature: PremiumFeature,
                immediately: Boolean,
                requestCode: Int
        ) {
            screenController.launch(createIntent(context, premiumFeature, immediately), requestCode)
        }
    }
}
