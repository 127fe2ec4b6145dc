package app.ads

import app.ads.model.AdResponse
import f.a.a0.h_2

object LoadedAdFilter : h_2<AdResponse> {

    override fun test(item: AdResponse): Boolean {

        // Keeps only successful responses. Failed ones stop here.
        return item.isSuccessful
    }
}
