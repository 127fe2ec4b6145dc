/*
 * Dagger factory for PremiumState. get() asks the provider for a PremiumLocalCache on every call
 * and hands it to the constructor. The static create and newPremiumState let a caller build the
 * factory, or a PremiumState from a cache it already holds, without going through get().
 */
package app.billing;

import app.billing.purchase.PremiumLocalCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PremiumState seeded from the local cache.
 */
public final class PremiumStateFactory implements Factory<PremiumState> {
  private final Provider<PremiumLocalCache> localCacheProvider;

  public PremiumStateFactory(Provider<PremiumLocalCache> localCacheProvider) {
    this.localCacheProvider = localCacheProvider;
  }

  @Override
  public PremiumState get() {
    // Whether every PremiumState shares one cache depends on the provider's own scope; this
    // factory keeps no instance.
    return newPremiumState(localCacheProvider.get());
  }

  public static PremiumStateFactory create(Provider<PremiumLocalCache> localCacheProvider) {
    return new PremiumStateFactory(localCacheProvider);
  }

  public static PremiumState newPremiumState(PremiumLocalCache localCache) {
    return new PremiumState(localCache);
  }
}
