/*
 * Dagger factory for ProductRepository: create() stores a SubscriptionSource provider, and each
 * get() resolves it and passes the result to newProductRepository.
 */
package co.we.torrent.app.billing;

import iap.billing.flow.SubscriptionSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ProductRepository over the billing component's SubscriptionSource.
 */
public final class ProductRepositoryFactory implements Factory<ProductRepository> {
  private final Provider<SubscriptionSource> packagesProviderProvider;

  public ProductRepositoryFactory(Provider<SubscriptionSource> packagesProviderProvider) {
    this.packagesProviderProvider = packagesProviderProvider;
  }

  @Override
  public ProductRepository get() {
    // A SubscriptionSource is requested on every call and no ProductRepository is cached here, so
    // sharing one depends on the scope wrapping this factory.
    return newProductRepository(packagesProviderProvider.get());
  }

  public static ProductRepositoryFactory create(Provider<SubscriptionSource> packagesProviderProvider) {
    return new ProductRepositoryFactory(packagesProviderProvider);
  }

  public static ProductRepository newProductRepository(SubscriptionSource packagesProvider) {
    return new ProductRepository(packagesProvider);
  }
}
