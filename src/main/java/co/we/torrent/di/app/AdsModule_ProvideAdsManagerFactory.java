/*
 * Builds AdsManager instances for the injector. Get asks each provider for its current value,
 * passes both values to AdsModule.provideAdsManager and rejects a null result. Nothing is cached
 * here, so any single-instance rule comes from the scoping that wraps this factory.
 */
package co.we.torrent.di.app;

import co.we.torrent.data.AdsManager;
import co.we.torrent.data.local.AdsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideAdsManagerFactory implements Factory<AdsManager> {
  private final Provider<AdsManager.UserListener> userListenerProvider;
  private final Provider<AdsStorage> adsStorageProvider;

  public AdsModule_ProvideAdsManagerFactory(
      Provider<AdsManager.UserListener> userListenerProvider,
      Provider<AdsStorage> adsStorageProvider) {
    this.userListenerProvider = userListenerProvider;
    this.adsStorageProvider = adsStorageProvider;
  }

  @Override public AdsManager get() {
    return provideInstance(userListenerProvider, adsStorageProvider);
  }

  public static AdsManager provideInstance(
      Provider<AdsManager.UserListener> userListenerProvider,
      Provider<AdsStorage> adsStorageProvider) {
    // The providers are read in argument order, user listener before storage, each time an
    // instance is built.
    return proxyProvideAdsManager(userListenerProvider.get(), adsStorageProvider.get());
  }

  public static AdsModule_ProvideAdsManagerFactory create(
      Provider<AdsManager.UserListener> userListenerProvider,
      Provider<AdsStorage> adsStorageProvider) {
    return new AdsModule_ProvideAdsManagerFactory(userListenerProvider, adsStorageProvider);
  }

  public static AdsManager proxyProvideAdsManager(
      AdsManager.UserListener userListener, AdsStorage adsStorage) {
    // A null from provideAdsManager throws NullPointerException with this message, so null never
    // reaches dependents.
    return Preconditions.checkNotNull(
        AdsModule.provideAdsManager(userListener, adsStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
