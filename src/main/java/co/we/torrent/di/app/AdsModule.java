/*
 * Tells the injector how to obtain one AdsManager per singleton component, built from a user
 * listener and ads storage. It also binds both AdsManager.UserListener and
 * RenneTec.PremiumListener to UserRepository.
 */
package co.we.torrent.di.app;

import co.we.torrent.data.AdsManager;
import co.we.torrent.data.local.AdsStorage;
import co.we.torrent.repository.UserRepository;

import com.rennetec.RenneTec;

import dagger.Binds;
import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public abstract class AdsModule {

    @Provides @Singleton
    public static AdsManager provideAdsManager(AdsManager.UserListener userListener, AdsStorage adsStorage) {
        return new AdsManager(userListener, adsStorage);
    }

    @Binds @Singleton
    public abstract AdsManager.UserListener provideUserListener(UserRepository repository);

    @Binds @Singleton
    public abstract RenneTec.PremiumListener provideConsentPremiumListener(UserRepository repository);
}
