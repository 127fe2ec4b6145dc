package app.ads

import app.ads.model.AdResponse
import app.ads.model.TimedCache
import f.a.a0.f_2
import f.a.p
import java.util.concurrent.TimeUnit

object AdLoadWithTimeout : f_2<TimedCache, p<AdResponse>> {

    override fun apply(ad: TimedCache): p<AdResponse> {

        // Errors from this load become Failed responses through LoadErrorMapper.
        return ad.load()
            .G()
            .V(10_000L, TimeUnit.MILLISECONDS)
            .L(LoadErrorMapper(ad))
    }
}
