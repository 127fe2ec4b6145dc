/*
 * Pairs an init result with the given ad's key, so true becomes (key, true).
 */
package app.ads

import app.ads.model.TimedCache
import io.reactivex.functions.Function

class ConsentPairMapper(private val ad: TimedCache) : Function<Boolean, Pair<String, Boolean>> {

    override fun apply(t: Boolean): Pair<String, Boolean> {

        return ad.key to t
    }
}
