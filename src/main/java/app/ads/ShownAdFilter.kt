package app.ads

import app.ads.model.AdResponse
import f.a.a0.h_2

object ShownAdFilter : h_2<AdResponse> {

    override fun test(item: AdResponse): Boolean {

        // Applies the same isSuccessful check as LoadedAdFilter.
        return item.isSuccessful
    }
}
