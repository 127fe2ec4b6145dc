/*
 * True for successful responses, so failed network results are dropped before the first is taken.
 */
package app.ads

import app.ads.model.AdResponse
import io.reactivex.functions.Predicate

object ShownAdFilter : Predicate<AdResponse> {

    override fun test(item: AdResponse): Boolean {

        return item.isSuccessful
    }
}
