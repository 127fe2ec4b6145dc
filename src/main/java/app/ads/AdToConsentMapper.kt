/*
 * Initializes one ad network as a single. Any error becomes false, and the outcome is paired with
 * the network's key, so a failed init gives (key, false).
 */
package app.ads

import app.ads.model.TimedCache
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

object AdToConsentMapper : Function<TimedCache, SingleSource<Pair<String, Boolean>>> {

    override fun apply(ad: TimedCache): SingleSource<Pair<String, Boolean>> {

        return ad.initialize()
            .let {
                if (ad.isLoaded)
                    it.timeout(5L, TimeUnit.SECONDS)
                else
                    it
            }
            .onErrorReturnItem(false)
            .map(ConsentPairMapper(ad))
    }
}
