/*
 * Dagger factory for MetadataRepositoryImpl. The provider is stored untouched and only asked for
 * its MetadataStore inside get(). The static newMetadataRepositoryImpl builds the repository
 * straight from a store, for callers that need no provider.
 */
package app.billing.metadata;

import app.billing.purchase.MetadataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new MetadataRepositoryImpl over the store from the provider.
 */
public final class MetadataRepositoryImplFactory implements Factory<MetadataRepositoryImpl> {
  private final Provider<MetadataStore> storageProvider;

  public MetadataRepositoryImplFactory(Provider<MetadataStore> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public MetadataRepositoryImpl get() {
    // A fresh repository per call; whether the store behind it is shared depends on the provider's
    // scope.
    return newMetadataRepositoryImpl(storageProvider.get());
  }

  public static MetadataRepositoryImplFactory create(Provider<MetadataStore> storageProvider) {
    return new MetadataRepositoryImplFactory(storageProvider);
  }

  public static MetadataRepositoryImpl newMetadataRepositoryImpl(MetadataStore storage) {
    return new MetadataRepositoryImpl(storage);
  }
}
