/*
 * Base for placeholder networks that never deliver an ad. Every load emits a failed result at
 * once, nothing is ever reported as loading or preloadable, and show and the lifecycle hooks do
 * nothing. isLoaded is left to subclasses.
 */
package com.rennetec.network;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

abstract class DummyAd extends Ad<Object> {
    public DummyAd(Void... params) {
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isPreloadSupported() {
        return false;
    }

    @Override
    public Observable<AdRequest> load(@NonNull Bundle options) {
        return Observable.create(new ObservableOnSubscribe<AdRequest>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AdRequest> o) throws Exception {
                // Emitted on subscribe without any request, so callers always get false
                // immediately.
                emit(o, false);
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void show() {

    }
}
