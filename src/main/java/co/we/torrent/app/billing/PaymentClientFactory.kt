/*
 * Builds the billing configuration from three parts: a license key, a debug config of false with
 * BillingState.Disabled, and a ProductPricesSource backed by remote config.
 */
package co.we.torrent.app.billing

import co.we.torrent.app.settings.RemoteConfigManager
import iap.billing.config.BillingState
import iap.billing.config.IapConfig
import iap.billing.config.IapDebugConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PaymentClientFactory @Inject constructor(private val configCenter: RemoteConfigManager) {

    fun createBillingClient(): IapConfig = IapConfig(
        "YOUR_PLAY_LICENSE_KEY",
        IapDebugConfig(false, BillingState.Disabled),
        ProductPricesSource(configCenter)
    )
}
