/*
 * Shared RxJava helpers: an empty ad stream and an error consumer that logs failures as warnings.
 */
package lib.co.wakeads.utils;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import lib.co.wakeads.models.AdData;

import timber.log.Timber;

public final class RxUtils {

    public static @NonNull Observable<AdData> getEmpty() {
        // Completes immediately without emitting any AdData.
        return Observable.empty();
    }

    public static @NonNull Consumer<Throwable> handleError() {
        // Each call builds a new consumer that only logs, so the error is swallowed rather than
        // rethrown.
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Timber.w(throwable);
            }
        };
    }
}
