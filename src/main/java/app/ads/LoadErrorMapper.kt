/*
 * Turns any load error into a Failed response for the given ad that carries the error.
 */
package app.ads

import app.ads.model.AdResponse
import app.ads.model.AdStatus
import app.ads.model.TimedCache
import io.reactivex.functions.Function

class LoadErrorMapper(private val ad: TimedCache) : Function<Throwable, AdResponse> {

    override fun apply(t: Throwable): AdResponse {

        return AdResponse(ad, AdStatus.Failed(t))
    }
}
