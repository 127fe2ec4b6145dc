/*
 * Dagger module that provides a singleton IapConfig by calling createBillingClient once on the
 * injected PaymentClientFactory.
 */
package co.we.torrent.app.di.component.factory

import co.we.torrent.app.billing.PaymentClientFactory
import dagger.Module
import dagger.Provides
import iap.billing.config.IapConfig
import javax.inject.Singleton

@Module
abstract class AppModule {
	companion object {
		@Provides @Singleton @JvmStatic fun provideCore(provider: PaymentClientFactory): IapConfig = provider.createBillingClient()
	}
}
