/*
 * Supplies the Context passed to this module's constructor as a singleton binding, through a
 * static field that the static provider reads.
 */
package co.we.torrent.di.app;

import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppContextModule {

    private static Context appContext;

    public AppContextModule(@NonNull Context context) {
        appContext = context;
    }

    @Provides @Singleton
    public static Context provideContext() {
        return appContext;
    }

}
