/*
 * Returns one billing flow object per getter, from launching purchases to price updates and
 * activity lifecycle events. The interface has no default bodies, so an implementer must supply
 * all six.
 */
package billing.di

import iap.billing.flow.ActivityLifecycleListener
import iap.billing.flow.PriceUpdates
import iap.billing.flow.PurchaseFlowLauncher
import iap.billing.flow.PurchaseStore
import iap.billing.flow.ReadinessSource
import iap.billing.flow.SubscriptionSource

/**
 * The billing graph as AppComponent sees it.
 */
interface BillingComponent {
	fun getPurchaseFlowLauncher(): PurchaseFlowLauncher
	fun getPurchaseStore(): PurchaseStore
	fun getPriceUpdates(): PriceUpdates
	fun getSubscriptionSource(): SubscriptionSource
	fun getReadinessSource(): ReadinessSource
	fun getActivityLifecycleListener(): ActivityLifecycleListener
}
