package iap.billing.flow

import app.billing.model.LoadingState
import io.reactivex.Observable

interface PriceUpdates {
    fun observeLoadingState(): Observable<LoadingState>
}
