/*
 * Fetches subscription SkuDetails for product ids. Ids found in an in-memory cache are served from
 * it, and only the remaining ids are queried from the billing client. Cached and newly loaded
 * details are returned together. Query failures are passed to the BillingErrorListener, yet the
 * Single still succeeds with whatever details are available.
 */
package app.iap.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

class SkuRepository(
    private val billingClient: BillingClient,
    private val listener: BillingErrorListener
) {

    /**
     * Keyed by sku. It is a concurrent map because the billing callback writes to it while other
     * subscriptions may be reading it.
     */
    private val skuCache = ConcurrentHashMap<String, SkuDetails>()

    /**
     * The lookup runs again for each subscription, and with no ids it succeeds with an empty list
     * without querying. Cached entries come first, so the output can differ from the input order.
     * Example: for ids [a, b] with only b cached, the result is [b, a].
     */
    fun getSkuDetails(vararg productIds: String): Single<List<SkuDetails>> {
        return Single.create(SingleOnSubscribe<List<SkuDetails>> { emitter ->
            val cachedSkus = skuCache.toMap()

            val cached = mutableListOf<SkuDetails>()
            val loadIds = mutableListOf<String>()

            productIds.forEach {
                val skuDetails = cachedSkus[it]
                if (skuDetails != null) {
                    cached += skuDetails

                } else {
                    loadIds += it
                }
            }

            Timber.d("IapBilling.GoogleCore getSkuDetails: \ncached: [${cached.joinToString()}]\nloadIds:[${loadIds.joinToString()}]")

            if (loadIds.isEmpty()) {
                emitter.onSuccess(cached.toList())
            } else {
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(loadIds)
                    .setType(BillingClient.SkuType.SUBS)
                    .build()

                billingClient.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
                        override fun onSkuDetailsResponse(billingResult: BillingResult, loadSkuDetails: List<SkuDetails>?) {

                            val code = billingResult.responseCode
                            val message = billingResult.debugMessage

                            // Both listed groups go to onError and differ only in their source
                            // label. OK is only logged, and codes outside all three groups are
                            // ignored.
                            when (code) {
                                BillingClient.BillingResponseCode.OK -> {
                                    Timber.d("IapBilling.GoogleCore onSkuDetailsResponse: [$code] $message")
                                }
                                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                                BillingClient.BillingResponseCode.ERROR -> {
                                    listener.onError("getSkuDetails expected", code, message)
                                }
                                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                                BillingClient.BillingResponseCode.USER_CANCELED,
                                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
                                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                                    listener.onError("getSkuDetails unexpected", code, message)
                                }
                            }

                            // The emitter succeeds even after an error, with cached entries plus
                            // any returned details. That can be an empty list, which
                            // FirstSkuDetailsMapper then rejects.
                            val loadedSkuDetails = loadSkuDetails?.filterNotNull() ?: listOf()

                            loadedSkuDetails.forEach {
                                // Only details that were actually returned are cached, so ids that
                                // failed are queried again on the next call.
                                skuCache[it.sku] = it
                            }

                            val allDetails = mutableListOf<SkuDetails>()
                            allDetails += cached
                            allDetails += loadedSkuDetails

                            emitter.onSuccess(allDetails)
                        }
                    })
            }
        })
    }
}
