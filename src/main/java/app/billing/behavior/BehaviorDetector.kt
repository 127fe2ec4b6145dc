/*
 * Picks a price source from a stored user behavior, detecting the behavior on first use. Detection
 * maps a paying country to PAYING_BEHAVIOR; otherwise the Android version chooses between the two
 * regular behaviors. A detected behavior is saved so later calls skip detection. Errors, including
 * the country timeout, fall back to the subscriptions source.
 */
package app.billing.behavior

import app.billing.purchase.BehaviorStorage
import iap.billing.config.CrashReporter
import iap.billing.config.PurchaseStreams
import app.billing.model.UserBehavior
import app.billing.model.UserBehavior.NONE
import app.billing.model.UserBehavior.PAYING_BEHAVIOR
import app.billing.model.UserBehavior.REGULAR_BEHAVIOR
import app.billing.model.UserBehavior.REGULAR_PREMIUM_BEHAVIOR
import app.billing.model.BillingMarker
import app.billing.model.CountryType
import app.billing.model.DeviceType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import timber.log.Timber

internal class BehaviorDetector(
    private val countryManager: CountryManager,
    private val packagesProvider: PurchaseStreams,
    private val storage: BehaviorStorage,
    private val crashlytics: CrashReporter
) {

    /**
     * DeviceManager is created only on first use, which happens only when the country is not a
     * paying one.
     */
    private val deviceManagerLazy = lazy { DeviceManager() }

    private fun detectBehavior(): Single<UserBehavior> {
        // The three-second timeout covers only the country lookup; the device check that follows
        // has no limit.
        return countryManager.detectCountry()
            .timeout(3, TimeUnit.SECONDS)
            .also { Timber.d("IapBilling.SmartBehavior detectBehavior") }
            .flatMap { country ->
                Timber.d("IapBilling.SmartBehavior detected country $country")
                if (country == CountryType.PAYING_COUNTRY) {
                    Single.just(PAYING_BEHAVIOR)
                } else {
                    deviceBehavior()
                }
            }
            .doOnSuccess { saveDetectedBehavior(it) }
    }

    private fun deviceBehavior(): Single<UserBehavior> = getDeviceManager().getDeviceType()
        .map { deviceType ->
            if (deviceType == DeviceType.PREMIUM_DEVICE) {
                REGULAR_PREMIUM_BEHAVIOR
            } else {
                REGULAR_BEHAVIOR
            }
        }

    /**
     * Any behavior other than the three listed, such as NONE, throws, and restoreBehavior turns
     * that error into the subscriptions fallback.
     */
    private fun loadPrices(behavior: UserBehavior) =
        when (behavior) {
            PAYING_BEHAVIOR -> packagesProvider.restoredPurchases()
            REGULAR_PREMIUM_BEHAVIOR -> packagesProvider.inAppPurchases()
            REGULAR_BEHAVIOR -> packagesProvider.purchaseHistory()
            else -> throw IllegalStateException("Unknown state")
        }.also { Timber.d("IapBilling.SmartBehavior getPrices for $behavior") }

    private fun handleBehaviorError(e: Throwable): Single<BillingMarker> {
        // Timeouts are expected when the country lookup is slow, so only other errors reach the
        // crash reporter.
        if (e !is TimeoutException) {
            crashlytics.recordException(e)
        }
        return packagesProvider.subscriptions()
    }

    private fun saveDetectedBehavior(behavior: UserBehavior) {
        Timber.d("IapBilling.SmartBehavior saveDetectedBehavior $behavior")
        // Throwing here keeps NONE out of storage, where NONE means not yet detected, and sends
        // the flow to the fallback.
        if (behavior == NONE) {
            throw IllegalStateException("IapBilling.SmartBehavior None state in saveDetectedBehavior")
        }
        storage.saveBehavior(behavior)
    }

    fun restoreBehavior(): Single<BillingMarker> {
        // Single.create defers the storage read to subscription time, and subscribeOn moves it
        // onto the io scheduler.
        return Single.create<UserBehavior> { emitter ->
            emitter.onSuccess(storage.getBehavior())
        }
            .flatMap { behavior ->
                Timber.d("IapBilling.SmartBehavior restored behavior: $behavior")
                if (behavior == NONE) {
                    detectBehavior()
                } else {
                    Single.just(behavior)
                }
            }
            .subscribeOn(Schedulers.io())
            .flatMap { loadPrices(it) }
            .onErrorResumeNext { e ->
                handleBehaviorError(e)
            }
    }

    private fun getDeviceManager(): DeviceManager {
        return deviceManagerLazy.value
    }
}
