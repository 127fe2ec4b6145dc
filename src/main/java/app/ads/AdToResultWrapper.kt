/*
 * Wraps one network in a stream whose timed load starts only when subscribed, so concatenation
 * loads networks one at a time.
 */
package app.ads

import app.ads.model.AdResponse
import app.ads.model.TimedCache
import io.reactivex.Observable
import io.reactivex.functions.Function

object AdToResultWrapper : Function<TimedCache, Observable<AdResponse>> {

    override fun apply(adFlow: TimedCache): Observable<AdResponse> {

        return Observable.just(adFlow)
            .flatMap(AdLoadWithTimeout)
    }
}
