/*
 * Wraps the Mobile Ads start-up in a lazy Single that others can chain.
 */
package app.ads.network;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Starts the Mobile Ads SDK for one network; the answer tells whether it started.
 */
public final class AdsInitializer {

    private AdsInitializer() {
    }

    public static Single<Boolean> initialize(Context context, boolean personalizedAds, String name) {
        // Nothing runs until subscription; subscribeOn moves the callable onto the main thread,
        // and a throw from MobileAds.initialize reaches the subscriber as an error rather than as
        // true.
        return Single.fromCallable(() -> {
            Timber.tag(name).d("initialize, personalized %s", personalizedAds);
            MobileAds.initialize(context);
            return true;
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
