/*
 * True for successful responses; AdManager uses it to stop after the first success.
 */
package app.ads

import app.ads.model.AdResponse
import io.reactivex.functions.Predicate

object LoadedAdFilter : Predicate<AdResponse> {

    override fun test(item: AdResponse): Boolean {

        return item.isSuccessful
    }
}
