package lib.iap.billing.di

import android.content.Context
import app.iap.google.GoogleIapBilling
import dagger.Module
import dagger.Provides
import iap.billing.BillingEventListener
import iap.billing.BillingFacade
import iap.billing.config.BillingState
import iap.billing.config.CrashReporter
import iap.billing.config.IapConfig
import iap.fake.FakeIapBilling
import javax.inject.Singleton

@Module
abstract class BillingModule {
	companion object {
		/**
		 * Play Billing, unless the debug config turns on the in-memory fake.
		 */
		@Provides @Singleton @JvmStatic fun provideFacade(
			context: Context,
			config: IapConfig,
			listener: BillingEventListener,
			crashReporter: CrashReporter
		): BillingFacade {
			val state = config.debugConfig.state
			return if (config.debugConfig.isDebug && state is BillingState.Config) {
				FakeIapBilling(state, listener)
			} else {
				GoogleIapBilling(context, config.licenseKey, listener, crashReporter)
			}
		}
	}
}
