package app.ads

import app.ads.model.TimedCache
import f.a.a0.f_2

class ConsentPairMapper(private val ad: TimedCache) : f_2<Boolean, Pair<String, Boolean>> {

    /**
     * Tags the result with the ad's key, e.g. key "k" and true give ("k", true).
     */
    override fun apply(t: Boolean): Pair<String, Boolean> {

        return ad.key to t
    }
}
