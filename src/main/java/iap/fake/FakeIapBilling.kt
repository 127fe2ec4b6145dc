/*
 * Simulates billing without a store. When the config says billing is available, readiness is
 * reported after a delay. Product details are built locally with a fixed price. Purchases are kept
 * in a map held by a BehaviorRelay. purchase() stores a FakePurchase under the product id and
 * re-emits the same map instance, so observeInventory subscribers receive the whole inventory
 * mapped to IapPurchase. Only the first purchase of an id also schedules a delayed
 * onPurchaseCompleted. All listener callbacks are delivered on the main thread.
 */
package iap.fake

import android.annotation.SuppressLint
import android.app.Activity
import app.billing.model.IapPurchase
import app.billing.model.IapSkuDetails
import iap.billing.config.BillingState
import iap.billing.BillingEventListener
import iap.billing.BillingFacade
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
internal class FakeIapBilling(
    private val config: BillingState.Config,
    private val listener: BillingEventListener
) : BillingFacade {

    /**
     * onBillingReady fires on the main thread three seconds after construction, and only if
     * billing is available; otherwise it never fires.
     */
    init {
        if (config.isBillingAvailable) {
            //To simulate delayed response
            Completable.complete()
                .delay(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { //onComplete
                    listener.onBillingReady()
                }
        }
    }

    private fun sendPurchase(fake: FakePurchase) {
        // Completes the purchase one second later on the main thread, and IgnoreError drops any
        // error.
        Single.just(fake)
            .delay(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onPurchaseCompleted(it.toIapPurchase())
            }, IgnoreError)
    }

    private fun createFakeSkuDetails(sku: String): FakeSkuDetails {
        // Currency.getInstance throws when the default locale has no supported country, such as a
        // language-only locale, so the code falls back to US dollars.
        val currencyCode = try {
            Currency.getInstance(Locale.getDefault())
        } catch (e: Throwable) {
            Currency.getInstance(Locale("en", "US"))
        }.currencyCode
        return FakeSkuDetails(sku, 9.99, 0.0, currencyCode)
    }

    private fun createFakePurchase(sku: String): FakePurchase {
        return FakePurchase(sku, "ThisIsDebugToken", true, System.currentTimeMillis())
    }

    private val purchasesRelay =
        BehaviorRelay.createDefault<MutableMap<String, FakePurchase>>(hashMapOf())

    override fun observeInventory(): Observable<Map<String, IapPurchase>> {
        return purchasesRelay.map(PurchasesToIapMapper)
    }

    override fun getProductDetails(productId: String): Single<IapSkuDetails> {
        return Single.just(createFakeSkuDetails(productId).toIapSkuDetails())
    }

    override fun purchase(activity: Activity, productId: String): Completable {
        return Completable.fromAction {
            Timber.d("IapBilling.FakeCore subscribe")

            val fake = createFakePurchase(productId)
            val map = purchasesRelay.value!!
            // Buying the same id again replaces the stored purchase with a fresh time but sends no
            // second completion event.
            val isNew = !map.containsKey(productId)
            map[productId] = fake
            if (isNew) {
                sendPurchase(fake)
            }
            purchasesRelay.accept(map)
        }
    }

    /**
     * Does nothing, because the relay already holds the whole inventory.
     */
    override fun refreshPurchases(forceRefresh: Boolean) = Unit

    private object PurchasesToIapMapper :
        Function<Map<String, FakePurchase>, Map<String, IapPurchase>> {
        override fun apply(fakePurchases: Map<String, FakePurchase>): Map<String, IapPurchase> {
            return fakePurchases.mapValues {
                it.value.toIapPurchase()
            }
        }
    }

    private object IgnoreError : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }
}
