/*
 * GoogleIapBilling puts a Play Billing client behind BillingFacade. It connects as soon as it is
 * built and retries setup with delays after failures or disconnects. Once the client is ready and
 * supports subscriptions, it notifies the listener and queries owned purchases. Query results and
 * onPurchasesUpdated results both pass through processPurchases. That method keeps only purchased
 * entries that pass isPurchaseVerified, stores them by sku in a BehaviorRelay map that
 * observeInventory converts to IapPurchase, and hands each one to the acknowledger. A successful
 * acknowledgement reports the purchase and forces a full refresh. Acknowledgement and sku-query
 * failures come back through callbacks that record them and reconnect only on
 * SERVICE_DISCONNECTED.
 */
package app.iap.google

import android.app.Activity
import android.content.Context
import iap.billing.config.CrashReporter
import iap.billing.BillingEventListener
import iap.billing.BillingFacade
import app.billing.model.BillingException
import app.billing.model.BillingWrapperException
import app.billing.model.IapPurchase
import app.billing.model.IapSkuDetails
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.jakewharton.rxrelay2.BehaviorRelay
import com.torlerix.library.extensions.plusAssign
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class GoogleIapBilling(
    context: Context,
    private val licenseKey: String,
    private val listener: BillingEventListener,
    private val iapCrashlytics: CrashReporter
) : PurchasesUpdatedListener, AcknowledgeListener, BillingErrorListener, BillingFacade {

    /**
     * Built with this object as its PurchasesUpdatedListener, so purchase-flow results arrive in
     * onPurchasesUpdated. It must be declared before acknowledger and skuRepo, which receive it
     * during their own initialization.
     */
    private val billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
    /**
     * The verifier is created only on first use, through PurchaseVerifierFactory. Kotlin's lazy
     * with only an initializer uses synchronized initialization, so concurrent first calls create
     * one instance.
     */
    private val verifierLazy: Lazy<PurchaseVerifier> = lazy(PurchaseVerifierFactory)
    /**
     * Holds the sku-to-Purchase map and has no value until processPurchases first runs. The same
     * mutable map instance is updated and re-emitted each time. Entries are only added or replaced
     * here, never removed.
     */
    private val _purchasesRelay = BehaviorRelay.create<MutableMap<String, Purchase>>()
    /**
     * Both helpers report back to this instance: the acknowledger through AcknowledgeListener and
     * skuRepo through BillingErrorListener.
     */
    private val acknowledger = PurchaseAcknowledger(billingClient, this)
    private val skuRepo = SkuRepository(billingClient, this)
    private val disposables = CompositeDisposable()
    /**
     * The most recent background refresh. scheduleRefreshPurchases will not schedule another while
     * this one is not disposed. refreshAllPurchases disposes it before querying directly.
     */
    private var queryDisposable: Disposable? = null

    /**
     * Last setup error sent to the crash reporter, so a run of identical setup failures is
     * recorded only once.
     */
    private var lastErrorMessage = ""

    /**
     * Property initializers run before this block in declaration order, so the client and helpers
     * exist before the first connection attempt.
     */
    init {
        reconnect()
    }

    /**
     * Returns false when the client is not ready. Otherwise it returns whether SUBSCRIPTIONS
     * support answers OK. A false result in the OK setup branch is treated as a failed setup and
     * retried.
     */
    private fun checkSubscriptionSupported(): Boolean {
        if (billingClient.isReady) {
            val result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            return result.responseCode == BillingClient.BillingResponseCode.OK
        }
        return false
    }

    /**
     * Subscriptions are queried before in-app purchases. Both results are merged into the same
     * relay map.
     */
    private fun refreshPurchases() {
        refreshPurchasesOfType(BillingClient.SkuType.SUBS)
        refreshPurchasesOfType(BillingClient.SkuType.INAPP)
    }

    private fun refreshPurchasesOfType(type: String){
        // queryPurchases answers synchronously, so this blocks the calling thread. That is the io
        // thread when scheduled, but the caller's thread when reached through refreshAllPurchases.
        val queryResult = billingClient.queryPurchases(type)
        val code = queryResult.billingResult.responseCode
        val message = queryResult.billingResult.debugMessage

        Timber.d("IapBilling.GoogleCore ($type) refreshPurchases code [$code]")

        when {
            code == BillingClient.BillingResponseCode.OK -> {
                processPurchases(queryResult.purchasesList, type)
            }
            else -> {
                // A failed query is recorded and leaves the relay untouched. Only
                // SERVICE_DISCONNECTED leads to a reconnect.
                iapCrashlytics.recordException(RuntimeException(buildErrorMessage("refreshPurchases $type", code, message)))
                handleResponseCode(code)
            }
        }
    }

    private fun scheduleRefreshPurchases() {
        if (billingClient.isReady) {
            // When queryDisposable is null, null?.isDisposed gives null, and null != false is
            // true. So having no previous refresh allows scheduling, just as a disposed one does.
            if (queryDisposable?.isDisposed != false) {
                val disposable = Completable.fromAction {
                    refreshPurchases()
                }
                    .subscribeOn(Schedulers.io())
                    .subscribe()

                disposables.add(disposable)
                this.queryDisposable = disposable
            }
        }
    }

    /**
     * Repeatable call of <code>BillingClient.startConnection</code>
     * Called if onBillingServiceDisconnected happen
     */
    private fun reconnect() {
        // Exceptions thrown by startConnection itself are caught below, recorded, and retried
        // after 1000 ms.
        try {
            Timber.d("IapBilling.GoogleCore reconnect code [${billingClient.isReady}]")
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val code = billingResult.responseCode
                    val message = billingResult.debugMessage

                    Timber.d("IapBilling.GoogleCore onBillingSetupFinished code [$code] message [$message]")

                    // Records the setup error unless reporting is suppressed or the message
                    // matches the previous one. In every case it then schedules another connection
                    // attempt after the given number of milliseconds.
                    fun onSetupFailed(code: Int, message: String, delay: Long, isReportCrash: Boolean = true) {
                        val errorMessage = buildErrorMessage("onBillingSetupFinished", code, message)
                        if (isReportCrash) {
                            if (lastErrorMessage != errorMessage) {
                                lastErrorMessage = errorMessage
                                iapCrashlytics.recordException(RuntimeException(errorMessage))
                            }
                        }

                        scheduleReconnect(delay)
                    }

                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                            // This one message still retries after 1000 ms but is not recorded.
                            // Any other BILLING_UNAVAILABLE or DEVELOPER_ERROR message is
                            // recorded.
                            val isReportCrash = message != "Client is already in the process of connecting to billing service."
                            onSetupFailed(code, message, 1000, isReportCrash)
                        }
                        BillingClient.BillingResponseCode.OK -> {
                            // Setup counts as finished only when subscriptions are supported.
                            // Otherwise the error is recorded with code OK and the custom message,
                            // and setup is retried after 1000 ms.
                            if (checkSubscriptionSupported()) {
                                listener.onBillingReady()

                                scheduleRefreshPurchases()
                            } else {
                                val errorMessage = "Subscriptions are not supported"
                                onSetupFailed(code, errorMessage, 1000)
                            }
                        }
                        else -> {
                            // Every other code, for example SERVICE_UNAVAILABLE, is recorded and
                            // retried sooner, after 500 ms.
                            onSetupFailed(code, message, 500)
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // A lost connection is retried after 500 ms without recording anything.
                    scheduleReconnect(500)
                }
            })
        } catch (throwable: Throwable) {
            iapCrashlytics.recordException(throwable)
            scheduleReconnect(1000)
        }
    }

    private fun scheduleReconnect(delayTime: Long) {
        // The delay runs on the io scheduler and reconnect is then called on the main thread. The
        // imported plusAssign adds each retry's subscription to disposables.
        disposables += Completable.complete()
            .delay(delayTime, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { reconnect() }
    }

    /**
     * Cancels any pending scheduled refresh, then queries both purchase types synchronously on the
     * caller's thread.
     */
    private fun refreshAllPurchases() {
        queryDisposable?.dispose()
        refreshPurchases()
    }

    /**
     * Synchronized because scheduled io refreshes, forced refreshes and onPurchasesUpdated can all
     * reach it. Each call reads and writes the shared relay map.
     */
    @Synchronized
    private fun processPurchases(allPurchases: List<Purchase>?, category: String) {
        // An unchanged list skips the merge, so cached purchases are not verified or acknowledged
        // again.
        val isUnchanged = isPurchaseListUnchanged(allPurchases)
        Timber.d("IapBilling.GoogleCore ($category) processPurchases: " +
                "handled [$isUnchanged] size [${allPurchases?.size}] " +
                "purchases:\n${allPurchases?.joinToString()}"
        )

        if (!isUnchanged && allPurchases != null) {
            // Merges into the existing map. Example: cached {a:P1} and a list [a:P2 purchased and
            // verified, b:P3 pending] give {a:P2}. b is skipped as not purchased, and only P2 goes
            // to the acknowledger.
            val map = _purchasesRelay.value ?: mutableMapOf()

            allPurchases.forEach {
                if (PurchaseUtils.isPurchased(it) && isPurchaseVerified(it)) {
                    val sku = it.sku
                    map[sku] = it

                    // Runs for every purchased and verified entry in a changed list, including
                    // entries already in the map. Whether a request is actually sent is left to
                    // acknowledgeIfNeeded.
                    acknowledger.acknowledgeIfNeeded(it)
                }
            }

            _purchasesRelay.accept(map)

            Timber.d("IapBilling.GoogleCore ($category) processPurchases: UPDATED Purchase list [${map.entries.size}]:\n" +
                    map.entries.joinToString("\n")
            )
        }

        // Ensures the relay has a value after the first result, even an empty or unchanged one, so
        // observeInventory subscribers receive an emission.
        if (_purchasesRelay.value == null) {
            _purchasesRelay.accept(mutableMapOf())
        }
    }

    private fun buildErrorMessage(source: String, code: Int, message: String): String =
        "$source code [$code] message [$message]"

    /**
     * Reached from SkuRepository on failed sku detail queries. It records the error and reconnects
     * only on SERVICE_DISCONNECTED.
     */
    override fun onError(source: String, code: Int, message: String) {
        iapCrashlytics.recordException(RuntimeException(buildErrorMessage(source, code, message)))
        handleResponseCode(code)
    }

    /**
     * Only SERVICE_DISCONNECTED starts a new connection attempt. Every other code is left as
     * already reported by the caller.
     */
    private fun handleResponseCode(code: Int) {
        when (code) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                reconnect()
            }
            else -> {
                // do nothing - Expected errors
            }
        }
    }

    /**
     * Returns true for a null or empty list, so such results never empty the cache, and false when
     * nothing is cached yet. Otherwise the list counts as changed if any purchased entry is
     * missing from the cache or has a different originalJson. Non-purchased entries never count as
     * changes.
     */
    private fun isPurchaseListUnchanged(allPurchases: List<Purchase>?): Boolean {
        if (allPurchases.isNullOrEmpty()) {
            return true
        }
        val cachedMap = _purchasesRelay.value
        if (cachedMap.isNullOrEmpty()) {
            return false
        }

        for (purchase in allPurchases) {
            val cachedPurchase = cachedMap[purchase.sku]
            if (PurchaseUtils.isPurchased(purchase)
                && (cachedPurchase == null || cachedPurchase.originalJson != purchase.originalJson)) {
                return false
            }
        }
        return true
    }

    /**
     * Returns false when verifyPurchase rejects the purchase and also when the verifier throws,
     * whether while verifying or while being created. The rejection is recorded with a null cause,
     * the exception with the throwable.
     */
    private fun isPurchaseVerified(purchase: Purchase): Boolean {
        var isVerified = false
        try {
            val purchaseVerifier = getPurchaseVerifier()
            isVerified = purchaseVerifier.verifyPurchase(
                purchase.sku,
                licenseKey,
                purchase.originalJson,
                purchase.signature
            )

            if (!isVerified) {
                iapCrashlytics.recordException(BillingWrapperException(null))
            }
        } catch (throwable: Throwable) {
            iapCrashlytics.recordException(BillingWrapperException(throwable))
        }
        return isVerified
    }

    /* <S: AcknowledgeListener> */

    override fun onAcknowledged(purchase: Purchase) {
        // Notifies the listener first, then cancels any scheduled refresh and queries both types
        // synchronously.
        listener.onPurchaseCompleted(purchase.toIapPurchase())

        refreshAllPurchases()
    }

    override fun onAcknowledgeFailed(sku: String, token: String, code: Int, message: String) {
        // The failure is only recorded. The purchase stays in the relay map, and a reconnect
        // happens only for SERVICE_DISCONNECTED.
        iapCrashlytics.recordException(RuntimeException(buildErrorMessage("acknowledgePurchase", code, message)))
        handleResponseCode(code)
    }

    /* </S: AcknowledgeListener> */

    /** <BillingFacade> */

    override fun refreshPurchases(forceRefresh: Boolean) {
        // With forceRefresh, purchases are queried on the caller's thread right away. Otherwise a
        // background query is scheduled only if the client is ready and no earlier one is pending.
        if (forceRefresh) {
            refreshAllPurchases()
        } else {
            scheduleRefreshPurchases()
        }
    }

    override fun observeInventory(): Observable<Map<String, IapPurchase>> {
        // BehaviorRelay replays its latest value, so a subscriber gets the current map on
        // subscribing if one exists. It then gets every later update, converted to IapPurchase
        // values.
        return _purchasesRelay
            .map(PurchaseMapConverter)
    }

    override fun getProductDetails(productId: String): Single<IapSkuDetails> {
        return getInnerSkuDetails(productId)
            .map(SkuDetailsConverter)
    }

    /**
     * Looks up a single product and takes the first result. The Single fails with a not-found
     * error when the repository returns an empty list.
     */
    private fun getInnerSkuDetails(productId: String): Single<SkuDetails> {
        return skuRepo.getSkuDetails(productId)
            .map(FirstSkuDetailsMapper(productId))
    }

    override fun purchase(activity: Activity, productId: String): Completable {
        // The sku lookup is subscribed on io, then launchBillingFlow runs on the main thread.
        // Completion only means the flow was launched; the purchase outcome arrives later in
        // onPurchasesUpdated.
        return Single.just(productId)
            .flatMap { getInnerSkuDetails(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                Completable.create { emitter ->
                    val billingResult = billingClient.launchBillingFlow(
                        activity,
                        BillingFlowParams.newBuilder()
                            .setSkuDetails(it)
                            .build())

                    val code = billingResult.responseCode
                    val message = billingResult.debugMessage

                    Timber.d("IapBilling.GoogleCore subscribe [$code] $message")

                    when (code) {
                        BillingClient.BillingResponseCode.OK -> {
                            emitter.onComplete()
                        }
                        else -> {
                            iapCrashlytics.recordException(RuntimeException(buildErrorMessage("subscribe", code, message)))
                            // The caller gets a generic error, while the actual code and message
                            // go only to the crash reporter.
                            emitter.onError(RuntimeException("Flow was not launched"))
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * <BillingFacade />
     */

    /**
     * Called after every purchase had been made
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, allPurchases: MutableList<Purchase>?) {
        val code = billingResult.responseCode
        val message = billingResult.debugMessage

        Timber.d("IapBilling.GoogleCore onPurchasesUpdated: [$code] message [$message], purchases: ${allPurchases?.joinToString()}")

        // ITEM_ALREADY_OWNED is reported as Unknown. Only the catch-all branch can trigger a
        // reconnect.
        when (code) {
            BillingClient.BillingResponseCode.OK -> {
                // The listener is not told about a purchase here. It learns of one through
                // onPurchaseCompleted, which onAcknowledged sends.
                processPurchases(allPurchases, "response")
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                listener.onPurchaseError(BillingException.UserCancelled)
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                listener.onPurchaseError(BillingException.Unknown)
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                listener.onPurchaseError(BillingException.WrappedBillingException(RuntimeException("Developer error: $message")))
            }
            else -> {
                val iapException = BillingException.WrappedBillingException(RuntimeException("Other error [$code]: $message"))
                listener.onPurchaseError(iapException)
                handleResponseCode(code)
            }
        }
    }

    /**
     *
     * Only for mapping to IapPurchase result
     */
    private object PurchaseMapConverter : Function<Map<String, Purchase>, Map<String, IapPurchase>> {
        override fun apply(t: Map<String, Purchase>): Map<String, IapPurchase> {
            // Builds a new map on every emission, so subscribers never receive the relay's mutable
            // map itself.
            return mutableMapOf<String, IapPurchase>()
                .apply {
                    t.entries.forEach {
                        set(it.key, it.value.toIapPurchase())
                    }
                }
        }
    }

    /**
     *
     * Only for mapping to IapSkuDetails result
     */
    private object SkuDetailsConverter : Function<SkuDetails, IapSkuDetails> {
        override fun apply(t: SkuDetails): IapSkuDetails {
            return t.toIapSkuDetails()
        }
    }


    /**
     * Uses the product id only in the not-found message. When there are several results, the first
     * one is returned.
     */
    private class FirstSkuDetailsMapper(private val productId: String) : Function<List<SkuDetails>, SkuDetails> {
        override fun apply(t: List<SkuDetails>): SkuDetails {
            if(t.isEmpty()) {
                throw RuntimeException("Product $productId not found")
            }
            return t[0]
        }
    }

    /**
     * The first call creates the verifier through PurchaseVerifierFactory; later calls reuse the
     * same instance.
     */
    private fun getPurchaseVerifier(): PurchaseVerifier {
        return verifierLazy.value
    }

    private object PurchaseVerifierFactory : Function0<PurchaseVerifier> {
        override fun invoke(): PurchaseVerifier {
            return PurchaseVerifier()
        }
    }

}
