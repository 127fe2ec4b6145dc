/*
 * Dagger factory for PurchaseManager with no scope of its own. The constructor only stores six
 * providers. get() resolves all six and passes them, in constructor order, to newPurchaseManager,
 * which calls the PurchaseManager constructor. The static create mirrors the constructor, so a
 * component can build the factory without naming the class.
 */
package app.billing;

import app.billing.metadata.MetadataRepository;
import app.billing.purchase.PurchaseController;
import iap.billing.config.AnalyticsTracker;
import iap.billing.flow.PremiumListener;
import iap.billing.flow.PurchaseStore;
import iap.billing.flow.ReadinessSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PurchaseManager from the six providers.
 */
public final class PurchaseManagerFactory implements Factory<PurchaseManager> {
  /**
   * Field names follow the parameter names, not the types: userRepoProvider supplies a
   * ReadinessSource, refresherProvider a PremiumListener and skuDetailsProviderProvider a
   * PurchaseStore.
   */
  private final Provider<ReadinessSource> userRepoProvider;
  private final Provider<PremiumListener> refresherProvider;
  private final Provider<PurchaseStore> skuDetailsProviderProvider;
  private final Provider<PurchaseController> purchaseControllerProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<MetadataRepository> metadataRepoProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves nothing;
   * all work waits for get().
   */
  public PurchaseManagerFactory(Provider<ReadinessSource> userRepoProvider, Provider<PremiumListener> refresherProvider, Provider<PurchaseStore> skuDetailsProviderProvider, Provider<PurchaseController> purchaseControllerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<MetadataRepository> metadataRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.refresherProvider = refresherProvider;
    this.skuDetailsProviderProvider = skuDetailsProviderProvider;
    this.purchaseControllerProvider = purchaseControllerProvider;
    this.analyticsProvider = analyticsProvider;
    this.metadataRepoProvider = metadataRepoProvider;
  }

  @Override
  public PurchaseManager get() {
    // The argument order must match PurchaseManager's constructor. Every get() pulls all six
    // dependencies again, so any provider without a scope hands over a fresh object each time.
    return newPurchaseManager(userRepoProvider.get(), refresherProvider.get(), skuDetailsProviderProvider.get(), purchaseControllerProvider.get(), analyticsProvider.get(), metadataRepoProvider.get());
  }

  public static PurchaseManagerFactory create(Provider<ReadinessSource> userRepoProvider, Provider<PremiumListener> refresherProvider, Provider<PurchaseStore> skuDetailsProviderProvider, Provider<PurchaseController> purchaseControllerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<MetadataRepository> metadataRepoProvider) {
    return new PurchaseManagerFactory(userRepoProvider, refresherProvider, skuDetailsProviderProvider, purchaseControllerProvider, analyticsProvider, metadataRepoProvider);
  }

  /**
   * Static, so code that already holds the six objects can build a PurchaseManager without
   * providers; get() goes through here as well.
   */
  public static PurchaseManager newPurchaseManager(ReadinessSource userRepo, PremiumListener refresher, PurchaseStore skuDetailsProvider, PurchaseController purchaseController, AnalyticsTracker analytics, MetadataRepository metadataRepo) {
    return new PurchaseManager(userRepo, refresher, skuDetailsProvider, purchaseController, analytics, metadataRepo);
  }
}
