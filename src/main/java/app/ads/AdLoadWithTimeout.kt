/*
 * Loads one ad and fails if no result comes within 10 seconds. Any error or timeout becomes a
 * Failed response for that ad, so the stream does not end with an error.
 */
package app.ads

import app.ads.model.AdResponse
import app.ads.model.TimedCache
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

object AdLoadWithTimeout : Function<TimedCache, ObservableSource<AdResponse>> {

    override fun apply(ad: TimedCache): ObservableSource<AdResponse> {

        return ad.load()
            .toObservable()
            .timeout(10_000L, TimeUnit.MILLISECONDS)
            .onErrorReturn(LoadErrorMapper(ad))
    }
}
