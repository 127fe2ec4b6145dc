package app.ads

import app.ads.model.AdResponse
import app.ads.model.TimedCache
import f.a.a0.f_2
import f.a.o

object AdToResultWrapper : f_2<TimedCache, o<AdResponse>> {

    override fun apply(adFlow: TimedCache): o<AdResponse> {

        // Wraps one network into its load through AdLoadWithTimeout.
        return o.H(adFlow)
            .u(AdLoadWithTimeout)
    }
}
