/*
 * Runs a purchase as one Completable that waits for the product and the first readiness value,
 * then saves metadata, tracks the start and launches the controller's purchase while waiting for
 * confirmation. Confirmation is either readiness turning true (restore) or a subscription update
 * showing the product as auto-renewing. The first error from the controller's error stream ends
 * the whole flow, and any failure is logged and reported to analytics.
 */
package app.billing

import android.app.Activity
import app.billing.metadata.MetadataRepository
import app.billing.purchase.PurchaseController
import iap.billing.config.AnalyticsTracker
import iap.billing.flow.PremiumListener
import iap.billing.flow.PurchaseFlowLauncher
import iap.billing.flow.PurchaseStore
import iap.billing.flow.ReadinessSource
import app.billing.model.SubsInfo
import app.billing.model.SkuDetails2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class PurchaseManager @Inject constructor(
    private val userRepo: ReadinessSource,
    private val refresher: PremiumListener,
    private val skuDetailsProvider: PurchaseStore,
    private val purchaseController: PurchaseController,
    private val analytics: AnalyticsTracker,
    private val metadataRepo: MetadataRepository
) : PurchaseFlowLauncher {

    override fun launchPurchase(
        activity: Activity,
        subProduct: Single<SkuDetails2>,
        restore: Boolean,
        metadata: String
    ): Completable {
        // Only the first readiness value is taken, so the check reflects the state at subscription
        // time, not later changes.
        val restoreFlow = Single.zip(
            subProduct,
            userRepo.observeReady().firstOrError(),
            BiFunction<SkuDetails2, Boolean, Pair<SkuDetails2, Boolean>> { t1, t2 ->
                t1 to t2
            })
            .flatMapCompletable { (product, isPremium) ->
                Timber.d("IapBilling.Manager requestSubscribe $product isPremium [$isPremium] restore $restore")
                // When restoring with the flag already true, nothing is saved, tracked or launched
                // and the flow completes at once.
                if (restore && isPremium) {
                    return@flatMapCompletable Completable.complete()
                }
                metadataRepo.saveMetadata(product.id, metadata)
                analytics.trackPaymentStart(product.id, metadata)
                // Each error from the controller is rethrown inside map, so this Completable fails
                // on the first error and emits nothing otherwise.
                val error = purchaseController.getErrors()
                    .map { throw it }
                    .ignoreElements()
                val prepareFlow = purchaseController.purchase(activity, product)
                    .doOnComplete { Timber.d("IapBilling.Manager Requested") }
                // In the non-restore path subProduct is subscribed again, so a Single that does
                // work on each subscription repeats that work.
                val result =
                    createResultFlow(subProduct, restore)
                // the first error reported by the controller ends the whole flow
                return@flatMapCompletable Completable.ambArray(
                    error,
                    Completable.mergeArray(prepareFlow, result)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnError {
                Timber.d("IapBilling.Manager Error! $it")
                analytics.trackPaymentFailed(metadata)
            }
            .doOnComplete { Timber.d("IapBilling.Manager Subscribed!") }
        return restoreFlow
    }

    private fun createResultFlow(
        subProduct: Single<SkuDetails2>,
        restore: Boolean
    ): Completable {
        val result = if (restore) {
            userRepo.observeReady()
                .filter { it }
                .firstOrError()
                .ignoreElement()
        } else {
            // This runs as soon as createResultFlow is called, before the returned Completable is
            // subscribed.
            refresher.refreshPurchases(true)
            val userChangeEvent: Observable<SubsInfo> =
                skuDetailsProvider.observeUpdates()
            val prodDetails: Observable<SkuDetails2> =
                subProduct.toObservable()
            // combineLatest emits only after both sources have emitted, then pairs each new
            // subscription info with the product.
            Observable
                .combineLatest(
                    userChangeEvent, prodDetails,
                    BiFunction<SubsInfo, SkuDetails2, Pair<SubsInfo, SkuDetails2>> { t1, t2 ->
                        t1 to t2
                    }
                )
                .filter { (subsInfo, product) ->
                    val info = subsInfo.findInfoBySkuId(product.id)
                    // A product missing from the info counts as not renewing, so the filter keeps
                    // waiting for a later update.
                    val autoRenewing = info?.autoRenewing ?: false
                    Timber.d("IapBilling.Manager subsInfo [$subsInfo] active [$autoRenewing]")
                    return@filter autoRenewing
                }
                .firstOrError()
                .ignoreElement()
        }
        return result
            .doOnComplete { Timber.d("IapBilling.Manager Subscribed") }
    }
}
