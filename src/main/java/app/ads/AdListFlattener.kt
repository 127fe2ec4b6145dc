package app.ads

import app.ads.model.TimedCache
import f.a.a0.f_2
import f.a.o
import f.a.p

object AdListFlattener : f_2<List<TimedCache>, p<TimedCache>> {

    /**
     * Emits the networks one by one, so each is handled on its own.
     */
    override fun apply(t: List<TimedCache>): p<TimedCache> {

        return o.D(t)
    }
}
