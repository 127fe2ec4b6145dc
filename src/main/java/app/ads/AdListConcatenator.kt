package app.ads

import app.ads.model.AdResponse
import f.a.a0.f_2
import f.a.o
import f.a.p

object AdListConcatenator : f_2<List<o<AdResponse>>, p<AdResponse>> {

    override fun apply(t: List<o<AdResponse>>): p<AdResponse> {

        // Combines the per-network response streams built for each ad.
        return o.k(t)
    }
}
