/*
 * Emits each ad of a list as its own item, in list order, so later steps can handle them one by
 * one.
 */
package app.ads

import app.ads.model.TimedCache
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object AdListFlattener : Function<List<TimedCache>, ObservableSource<TimedCache>> {

    override fun apply(t: List<TimedCache>): ObservableSource<TimedCache> {

        return Observable.fromIterable(t)
    }
}
