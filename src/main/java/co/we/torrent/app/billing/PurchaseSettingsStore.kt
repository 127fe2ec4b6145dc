/*
 * Reports premium status from four settings and can reset them. isPremium is true only when
 * shutdown-after-downloads and both battery controls are off and proxyType is 0. refresh writes
 * exactly those values, so changing one of these methods means changing the other to match.
 */
package co.we.torrent.app.billing

import android.content.Context
import co.we.torrent.base.core.RepositoryHelper
import co.we.torrent.base.core.settings.SettingsRepository
import iap.billing.config.Entitlements
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PurchaseSettingsStore @Inject constructor(private val context: Context) : Entitlements {

    private val settings: SettingsRepository by lazy { RepositoryHelper.getSettingsRepository(context) }

    override fun isPremium(): Boolean {
        return !settings.shutdownDownloadsComplete()
            && !settings.batteryControl()
            && !settings.customBatteryControl()
            && settings.proxyType() == 0
    }

    override fun refresh() {
        settings.shutdownDownloadsComplete(false)
        settings.batteryControl(false)
        settings.customBatteryControl(false)
        settings.proxyType(0)
    }
}
