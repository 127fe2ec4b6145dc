/*
 * Reads two experiment settings from Firebase Remote Config as enum values, with in-app defaults.
 * Construction registers the defaults and starts fetchAndActivate, and when that completes it
 * flips initRelay to true. readValue uses that flag to pick between the fetched store and the
 * local map. The lazy properties turn the string into an enum once, and initWithTimeout lets
 * callers wait for the flag.
 */
package co.we.torrent.app.settings

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * a simple firebase remoteconfig wrapper to read the configs
 * provided in firebase remoteconfig panel.
 *
 * it fetches and activates the values once
 * the manager is created.
 *
 */
@Singleton
class RemoteConfigManager @Inject constructor(private val context: Context) {

    /**
     * Starts false and becomes true when the first fetch ends, and as a BehaviorRelay it hands its
     * current value to each new subscriber.
     */
    private val initRelay = BehaviorRelay.createDefault(false)

    /**
     * default values for the remote config keys. later can get their value as enum
     * by choosing these keys
     */
    companion object {
        private val defaults = hashMapOf<String, Any>(
                "test_price_new" to PriceOption.TEN_DOLLARS.label,
                "rating_behavior" to RatingBehavior.BAD.label
        )
    }

    init {
        Timber.d("initalize")
        val remoteConfig = getRemoteConfig()
        remoteConfig.setConfigSettings(FirebaseRemoteConfigSettings.Builder().build())
        remoteConfig.setDefaults(defaults)
        remoteConfig.fetchAndActivate().addOnCompleteListener(object : OnCompleteListener<Boolean> {
            override fun onComplete(task: Task<Boolean>) {
                Timber.d("onComplete: ${task.isSuccessful}")
                // Runs on success and failure alike, so true means the fetch ended, not that new
                // values arrived.
                initRelay.accept(true)
            }
        })
    }

    /**
     * Computed on first access and then kept for the singleton's life, so a read made before the
     * fetch ends stays on the default.
     */
    val ratingBehavior: RatingBehavior by lazy {
        val value = readValue("rating_behavior")
        var result: RatingBehavior? = null
        for (behavior in RatingBehavior.values()) {
            if (behavior.label == value) {
                result = behavior
                break
            }
        }
        // A remote string that matches no label, such as "great", throws here instead of yielding
        // a value.
        if (result == null) {
            throw NoSuchElementException("Array contains no element matching the predicate.")
        } else {
            Timber.d("getPricesTest $result")
            result
        }
    }

    val priceTest: PriceOption by lazy {
        val value = readValue("test_price_new")
        var result: PriceOption? = null
        for (price in PriceOption.values()) {
            if (price.label == value) {
                result = price
                break
            }
        }
        if (result == null) {
            throw NoSuchElementException("Array contains no element matching the predicate.")
        } else {
            Timber.d("getPricesTest $result")
            result
        }
    }

    private fun getRemoteConfig(): FirebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance()

    private fun readValue(key: String): String {
        val result: String
        // Until completion the local map is used, so readValue("rating_behavior") returns "bad".
        if (initRelay.value == true) {
            result = getRemoteConfig().getString(key)
        } else {
            result = defaults[key].toString()
        }
        return result
    }

    /**
     * this is a work around and work based on timeout
     * and rx
     */
    fun initWithTimeout(timeout: Long): Observable<Boolean> {
        // Emits true once, and does so at once if the flag is already set. If the flag stays false
        // for the whole timeout, the stream errors with TimeoutException.
        return initRelay
                .filter { it }
                .firstElement()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .timeout(timeout, TimeUnit.MILLISECONDS)
    }

}
