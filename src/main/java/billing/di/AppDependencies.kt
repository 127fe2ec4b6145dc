/*
 * Hands billing each host object it needs, one getter apiece: getCrashlytics yields an
 * ErrorTracker, getPurchaseListener an AnalyticsSink and getDisabler the Entitlements.
 */
package billing.di

import android.content.Context
import iap.billing.config.AnalyticsSink
import iap.billing.config.AnalyticsTracker
import iap.billing.config.Entitlements
import iap.billing.config.ErrorTracker
import iap.billing.config.IapConfig

/**
 * What the app provides to the billing component; RootComponent implements it.
 */
interface AppDependencies {
	fun getContext(): Context
	fun getConfig(): IapConfig
	fun getCrashlytics(): ErrorTracker
	fun getAnalytics(): AnalyticsTracker
	fun getPurchaseListener(): AnalyticsSink
	fun getDisabler(): Entitlements
}
