/*
 * Builds the billing graph through BillingComponentFactory with this app's dependencies under
 * Robolectric. It checks purchases, readiness, the product chosen by a price test and the reset of
 * premium settings. Most tests vary only the IapConfig: either the one PaymentClientFactory makes
 * from remote config, or a debug one whose BillingState.Config flag is set or cleared.
 * Asynchronous work is driven by hand: until() idles the main looper between checks, and await()
 * uses it to wait for a Completable to end. The trial flag and payment analytics are single per
 * test instance and shared by every Deps, so what a purchase sets can be asserted afterwards.
 */
package lib.iap.billing.di

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.billing.PremiumState
import app.billing.metadata.MetadataRepositoryImpl
import app.billing.model.SkuDetails2
import app.billing.purchase.PurchaseStorage
import app.iap.google.GoogleIapBilling
import billing.di.AppDependencies
import billing.di.BillingComponent
import co.we.torrent.app.analytics.Analytics
import co.we.torrent.app.analytics.PaymentAnalytics
import co.we.torrent.app.billing.BillingAnalytics
import co.we.torrent.app.billing.ErrorReporter
import co.we.torrent.app.billing.IapUserStatus
import co.we.torrent.app.billing.PaymentClientFactory
import co.we.torrent.app.billing.ProductPricesSource
import co.we.torrent.app.billing.ProductRepository
import co.we.torrent.app.billing.PurchaseSettingsStore
import co.we.torrent.app.billing.PurchaseVerifier
import co.we.torrent.app.billing2.PurchaseInfo
import co.we.torrent.app.billing2.SubscriptionProduct
import co.we.torrent.app.prefs.PreferencesStore
import co.we.torrent.app.prefs.TrialReportFlag
import co.we.torrent.app.settings.RemoteConfigManager
import co.we.torrent.base.core.RepositoryHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import iap.billing.config.BillingState
import iap.billing.config.IapConfig
import iap.billing.config.IapDebugConfig
import iap.billing.core.BillingCore
import iap.billing.core.BillingEvents
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingComponentTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The Analytics below drops every event and revenue call, so the payment analytics send
     * nothing while the test runs.
     */
    private val payment = PaymentAnalytics(object : Analytics {
        override fun logEvent(event: String, params: Map<String, Any>?) = Unit
        override fun logRevenue(amount: Double) = Unit
    })
    /**
     * PurchaseVerifier gets this same flag from every Deps, which lets
     * fakeFacadePurchaseMakesUserPremium read what a completed purchase set.
     */
    private val trialFlag = TrialReportFlag(PreferencesStore(context))
    /**
     * Lazy, so RemoteConfigManager is built only when a test first needs it.
     */
    private val remoteConfig by lazy { RemoteConfigManager(context) }

    /**
     * Each getter except context and config builds a new object on every call, but all of them
     * wrap this test instance's context, trial flag and payment analytics.
     */
    private inner class Deps(private val config: IapConfig) : AppDependencies {
        override fun getContext() = context
        override fun getConfig() = config
        override fun getCrashlytics() = ErrorReporter()
        override fun getAnalytics() = BillingAnalytics(payment)
        override fun getPurchaseListener() = PurchaseVerifier(trialFlag, payment)
        override fun getDisabler() = PurchaseSettingsStore(context)
    }

    /**
     * Every call builds a separate component; nothing here caches one between calls.
     */
    private fun build(config: IapConfig): BillingComponent =
        BillingComponentFactory.builder().setDependencies(Deps(config)).build()

    /** The fake facade with billing available: only a test builds it. */
    private fun fakeConfig() =
        IapConfig("", IapDebugConfig(true, BillingState.Config(true)), ProductPricesSource(remoteConfig))

    /** Runs the main looper as time passes until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // 500 rounds with a 10 ms sleep each give up after roughly five seconds, plus the time
        // spent idling, and then fail the test.
        repeat(500) {
            // Under Robolectric's paused looper, main-thread work that has been posted runs only
            // when the test idles the looper.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The sleep gives work on other threads time to post its results before the next idle.
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Waits for the Completable to end; returns its error, or null. */
    private fun await(completable: Completable): Throwable? {
        val observer = completable.test()
        // Counting both completions and errors means the wait ends on success and on failure
        // alike.
        until { observer.completions() + observer.errorCount() > 0 }
        return observer.errors().firstOrNull()
    }

    /**
     * The activity is created but never set up. launchPurchase gets the product already wrapped in
     * a Single and a payload string made from the product id.
     */
    private fun purchase(component: BillingComponent, product: SkuDetails2): Throwable? = await(
        component.getPurchaseFlowLauncher().launchPurchase(
            Robolectric.buildActivity(Activity::class.java).get(),
            Single.just(product), false, PurchaseInfo(product.id, "no_ads").toString()
        )
    )

    @Test
    fun startGivesPlayBillingWhichIsUnavailableAndUserUnpaid() {
        // This is the config the app itself builds, unlike fakeConfig.
        val config = PaymentClientFactory(remoteConfig).createBillingClient()
        val component = build(config)

        assertFalse(config.debugConfig.isDebug)
        assertFalse(IapUserStatus(component.getReadinessSource()).hasPurchased)
        // blockingFirst takes only the first emission, so this checks the starting state, not a
        // later one.
        assertEquals(
            app.billing.model.LoadingState.BP_LOADING,
            component.getPriceUpdates().observeLoadingState().blockingFirst()
        )
        // No store answers: the purchase fails and the user stays unpaid.
        assertTrue(purchase(component, SubscriptionProduct.SUB_2021_YEAR_10) != null)
        assertFalse(component.getReadinessSource().isReady())
    }

    @Test
    fun fakeFacadePurchaseMakesUserPremium() {
        val component = build(fakeConfig())
        val product = SubscriptionProduct.SUB_2021_YEAR_10

        // A null error means the purchase Completable completed.
        assertEquals(null, purchase(component, product))

        // Readiness must already report true by the time the purchase Completable has ended.
        assertTrue(component.getReadinessSource().observeReady().blockingFirst())
        val info = component.getPurchaseStore().observeUpdates().blockingFirst()
        // The !! throws if the bought product has no stored entry; the entry must also be marked
        // auto-renewing.
        assertTrue(info.findInfoBySkuId(product.id)!!.autoRenewing)
        // The completed purchase arms the trial revenue report.
        until { trialFlag.isReportAfterFreeTrial }
    }

    @Test
    fun unverifiedSignatureStaysUnpaid() {
        // The production config again, but the pieces are wired by hand below so the test can
        // drive GoogleIapBilling directly.
        val deps = Deps(PaymentClientFactory(remoteConfig).createBillingClient())
        val storage = PurchaseStorage(context)
        // Storage feeds both the metadata repository and PremiumState, and the same events object
        // goes into GoogleIapBilling and BillingCore, as in the component.
        val events = BillingEvents(deps.getAnalytics(), deps.getPurchaseListener(), MetadataRepositoryImpl(storage))
        val google = GoogleIapBilling(context, deps.getConfig().licenseKey, events, deps.getCrashlytics())
        val core = BillingCore(google, events, PremiumState(storage), deps.getConfig().pricesSource,
            deps.getPurchaseListener(), deps.getDisabler())
        // A well-formed purchase for an auto-renewing product; only the signature given with it
        // below does not check out.
        val json = """{"productId":"annual.2021.ten","purchaseToken":"t","purchaseTime":1,"autoRenewing":true}"""

        // The result code is OK, so only the signature check can keep this purchase out of the
        // inventory.
        google.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(Purchase(json, "c2lnbmF0dXJl"))
        )

        assertTrue(google.observeInventory().blockingFirst().isEmpty())
        assertFalse(core.isReady())
    }

    private fun productForPriceTest(label: String): SkuDetails2 {
        // Reading the property only forces the lazy RemoteConfigManager to be built here, before
        // the defaults below are set.
        remoteConfig
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("test_price_new" to label))
        // Idles the main looper before the component is built, so work posted by the lines above
        // runs first.
        shadowOf(Looper.getMainLooper()).idle()
        // products gives a single SkuDetails2, which the tests compare with the product that the
        // price-test label should pick.
        return ProductRepository(build(fakeConfig()).getSubscriptionSource()).products.blockingGet()
    }

    @Test
    fun productsFollowPriceTest() {
        // The label "twenty" selects the SUB_2021_YEAR_20 product.
        assertEquals(SubscriptionProduct.SUB_2021_YEAR_20, productForPriceTest("twenty"))
    }

    @Test
    fun unknownPriceTestFallsBack() {
        // A label that no product matches falls back to SUB_2021_YEAR_10, the same product the
        // other tests buy.
        assertEquals(SubscriptionProduct.SUB_2021_YEAR_10, productForPriceTest("unknown"))
    }

    @Test
    fun userWhoIsNotPremiumHasPremiumSettingsReset() {
        val settings = RepositoryHelper.getSettingsRepository(context)
        settings.batteryControl(true)
        // Any non-zero proxy type shows the reset, since 0 is the value expected afterwards.
        settings.proxyType(2)

        // The debug config with its flag cleared, unlike fakeConfig. Building the component and
        // asking for the readiness source is all this test does before it reads the settings back.
        build(IapConfig("", IapDebugConfig(true, BillingState.Config(false)), ProductPricesSource(remoteConfig)))
            .getReadinessSource()

        assertFalse(settings.batteryControl())
        assertEquals(0, settings.proxyType())
        assertTrue(PurchaseSettingsStore(context).isPremium())
    }
}
