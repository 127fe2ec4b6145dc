/*
 * Factory that builds RateUsManager from providers of a Context and a RateUsStorage. get never
 * caches, so each call pulls both values from their providers and builds a new manager. The static
 * create and newRateUsManager methods build either the factory or the manager directly.
 */
package co.we.torrent.data;

import android.content.Context;

import co.we.torrent.data.local.RateUsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsManager_Factory implements Factory<RateUsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<RateUsStorage> rateUsStorageProvider;

  public RateUsManager_Factory(
      Provider<Context> contextProvider, Provider<RateUsStorage> rateUsStorageProvider) {
    this.contextProvider = contextProvider;
    this.rateUsStorageProvider = rateUsStorageProvider;
  }

  @Override
  public RateUsManager get() {
    return provideInstance(contextProvider, rateUsStorageProvider);
  }

  public static RateUsManager provideInstance(
      Provider<Context> contextProvider, Provider<RateUsStorage> rateUsStorageProvider) {
    // Both providers are queried at build time, so each manager gets whatever they return at that
    // moment.
    return new RateUsManager(contextProvider.get(), rateUsStorageProvider.get());
  }

  public static RateUsManager_Factory create(
      Provider<Context> contextProvider, Provider<RateUsStorage> rateUsStorageProvider) {
    return new RateUsManager_Factory(contextProvider, rateUsStorageProvider);
  }

  public static RateUsManager newRateUsManager(Context context, RateUsStorage rateUsStorage) {
    return new RateUsManager(context, rateUsStorage);
  }
}
