/*
 * Supplies the four caller-built values (application context, ad keys, view settings and premium
 * listener) as singleton bindings. Each @Provides method returns the stored field as is. Only
 * context and keys carry @NonNull, but every generated factory null-checks its value, so a null
 * settings or listener passed here fails when the component first requests it.
 */
package lib.co.wakeads.di;

import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import lib.co.wakeads.models.AdsKeys;
import lib.co.wakeads.models.ViewSettings;
import lib.co.wakeads.premium.PremiumListener;

@Module
public class WakeAdsModule {
    private final AdsKeys keys;
    private final PremiumListener listener;
    private final Context appContext;
    private final ViewSettings settings;

    /**
     * Values are stored as given; nothing is copied or checked here.
     */
    public WakeAdsModule(@NonNull Context appContext, @NonNull AdsKeys keys, ViewSettings settings,
                         PremiumListener listener) {
        this.appContext = appContext;
        this.keys = keys;
        this.settings = settings;
        this.listener = listener;
    }

    @Provides @Singleton public Context provideContext() {
        return appContext;
    }

    @Provides @Singleton public PremiumListener providePremiumListener() {
        return listener;
    }

    @Provides @Singleton public ViewSettings provideSettings() {
        return settings;
    }

    @Provides @Singleton public AdsKeys provideKeys() {
        return keys;
    }

}
