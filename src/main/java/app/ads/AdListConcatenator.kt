/*
 * Joins a list of ad load streams into one that runs each in list order, starting the next only
 * after the previous completes.
 */
package app.ads

import app.ads.model.AdResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object AdListConcatenator : Function<List<Observable<AdResponse>>, ObservableSource<AdResponse>> {

    override fun apply(t: List<Observable<AdResponse>>): ObservableSource<AdResponse> {

        return Observable.concat(t)
    }
}
