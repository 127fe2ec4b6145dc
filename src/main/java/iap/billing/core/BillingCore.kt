/*
 * Joins one BillingFacade to the app's billing interfaces, through three subscriptions started in
 * init that last for the object's lifetime. Inventory emissions drive premiumState and
 * per-purchase analytics. Premium turning false resets premium-only settings through Entitlements.
 * The first ready signal from BillingEvents loads prices while loadingRelay steps from BP_LOADING
 * through PRICE_LOADING to READY. The other methods pass calls on to the facade, the prices source
 * or BillingEvents, adapting types along the way.
 */
package iap.billing.core

import android.app.Activity
import app.billing.PremiumState
import app.billing.model.BillingMarker
import app.billing.model.LoadingState
import app.billing.model.SkuDetails2
import app.billing.model.SubSkuDetails
import app.billing.model.SubsInfo
import app.billing.purchase.PurchaseController
import com.jakewharton.rxrelay2.BehaviorRelay
import com.torlerix.library.extensions.plusAssign
import iap.billing.BillingFacade
import iap.billing.config.AnalyticsSink
import iap.billing.config.Entitlements
import iap.billing.config.PricesSource
import iap.billing.config.PurchaseState
import iap.billing.flow.ActivityLifecycleListener
import iap.billing.flow.PremiumListener
import iap.billing.flow.PriceUpdates
import iap.billing.flow.PurchaseStore
import iap.billing.flow.ReadinessSource
import iap.billing.flow.SubscriptionSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The billing component's state over one facade. Premium is true only while the facade's
 * inventory of verified purchases holds a purchase; a user who is not premium has the
 * premium-only settings reset.
 */
class BillingCore(
    private val facade: BillingFacade,
    private val events: BillingEvents,
    private val premiumState: PremiumState,
    private val pricesSource: PricesSource,
    private val analyticsSink: AnalyticsSink,
    private val entitlements: Entitlements
) : ReadinessSource, PriceUpdates, PurchaseStore, SubscriptionSource, PurchaseController,
    PremiumListener, ActivityLifecycleListener {

    /**
     * Replays its latest value, so a late observer of observeLoadingState still sees the current
     * step.
     */
    private val loadingRelay = BehaviorRelay.createDefault(LoadingState.BP_LOADING)
    private val disposables = CompositeDisposable()

    init {
        // Every emission logs each held purchase again, then sets premium from the map's
        // emptiness: a map with one purchase makes it true, an empty map makes it false. An error
        // is logged and ends this subscription.
        disposables += facade.observeInventory().subscribe({ inventory ->
            inventory.values.forEach {
                analyticsSink.logTimedEvent(it.sku, it.purchaseToken, it.purchaseTime)
            }
            premiumState.setPremium(inventory.isNotEmpty())
        }, { Timber.e(it) })
        disposables += premiumState.premiumRelay
            .filter { it == false }
            .subscribe {
                if (!entitlements.isPremium()) {
                    entitlements.refresh()
                }
            }
        // Prices are loaded once the store is ready.
        disposables += events.observeBillingReady()
            .filter { it }
            .firstElement()
            .flatMapSingle {
                // Only the first true passes, so prices load once even if readiness is signalled
                // again, and the initial false is filtered out. PRICE_LOADING is set before the
                // request and stays if the chain errors.
                loadingRelay.accept(LoadingState.PRICE_LOADING)
                getSubscriptions()
            }
            .subscribe({ loadingRelay.accept(LoadingState.READY) }, { Timber.e(it) })
    }

    override fun isReady(): Boolean = premiumState.isPremium()

    override fun observeReady(): Observable<Boolean> = premiumState.premiumRelay.map { it == true }

    override fun observeLoadingState(): Observable<LoadingState> = loadingRelay

    /**
     * The price test's products, or the fallback when the prices source fails.
     */
    override fun getSubscriptions(): Single<BillingMarker> = pricesSource.getPrices()
        .flatMap { state ->
            when (state) {
                is PurchaseState.Packages -> state.packages
            }
        }
        .onErrorReturn {
            // Errors from getPrices and from the packages Single both end here, so callers get the
            // fallback rather than an error.
            Timber.e(it)
            pricesSource.getFallbackPrices()
        }

    override fun queryProducts(product: SkuDetails2): Single<SubSkuDetails> =
        facade.getProductDetails(product.id).map {
            // Price fields come from the store's reply; freeTrialDays and type are copied from the
            // passed product.
            SubSkuDetails(it.sku, it.price, it.introductoryPrice, it.priceCurrencyCode, product.freeTrialDays, product.type)
        }

    override fun observeUpdates(): Observable<SubsInfo> = facade.observeInventory().map { inventory ->
        SubsInfo().apply {
            // Builds a new SubsInfo per inventory emission with one Info per purchase, so an empty
            // inventory yields an empty SubsInfo.
            inventory.values.forEach { addInfo(SubsInfo.Info(it.sku, it.isAutoRenewing)) }
        }
    }

    override fun purchase(activity: Activity, details: SkuDetails2): Completable =
        facade.purchase(activity, details.id)

    override fun getErrors(): Observable<Throwable> = events.observeErrors()

    override fun refreshPurchases(forceRefresh: Boolean) {
        facade.refreshPurchases(forceRefresh)
    }

    override fun attach(activity: Activity) {
        // Attaching and resuming both ask for an unforced refresh; a forced refresh only comes
        // through refreshPurchases.
        facade.refreshPurchases(false)
    }

    override fun onActivityResumed(activity: Activity) {
        facade.refreshPurchases(false)
    }
}
