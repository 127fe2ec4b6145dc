/*
 * Classifies the device as premium when it runs Android 10 (API level Q) or later, otherwise as
 * regular, with the check on the io scheduler.
 */
package app.billing.behavior

import android.os.Build
import app.billing.model.DeviceType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class DeviceManager {
    private fun isLatestAndroid(): Single<Boolean> {
        // Single.create reads SDK_INT only when subscribed.
        return Single.create<Boolean> { emitter ->
            emitter.onSuccess(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        }
    }

    fun getDeviceType(): Single<DeviceType> {
        return isLatestAndroid()
            .map { isLatestAndroidVersion ->
                if (isLatestAndroidVersion) {
                    DeviceType.PREMIUM_DEVICE
                } else {
                    DeviceType.REGULAR_DEVICE
                }
            }
            .subscribeOn(Schedulers.io())
    }
}
