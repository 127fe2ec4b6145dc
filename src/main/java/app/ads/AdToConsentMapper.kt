package app.ads

import app.ads.model.TimedCache
import f.a.a0.f_2
import f.a.w
import java.util.concurrent.TimeUnit

object AdToConsentMapper : f_2<TimedCache, w<Pair<String, Boolean>>> {

    /**
     * Each result is paired with the ad's key for the init log line.
     */
    override fun apply(ad: TimedCache): w<Pair<String, Boolean>> {

        return ad.observeFresh()
            .let {
                if (ad.isLoaded)
                    it.D(5L, TimeUnit.SECONDS)
                else
                    it
            }
            .y(false)
            .u(ConsentPairMapper(ad))
    }
}
