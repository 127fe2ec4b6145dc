/*
 * Fills five billing and analytics fields of a BasePremiumActivity. The constructor keeps one
 * Provider per field, and injectMembers calls get() on each in constructor order, passing each
 * result to the matching static setter. The static setters also work on their own, so a component
 * can pass values it got elsewhere. The app component does this for three billing objects it reads
 * straight from its BillingComponent.
 */
package co.we.torrent.app.core.premium.activity;

import iap.billing.flow.PriceUpdates;
import iap.billing.flow.PurchaseFlowLauncher;
import iap.billing.flow.PurchaseStore;

import co.we.torrent.app.analytics.IapScreenAnalytics;
import co.we.torrent.app.billing.ProductRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Each method writes one BasePremiumActivity field directly with no check, so null is stored as
 * given.
 */
public final class PremiumActivityMembersInjector implements MembersInjector<BasePremiumActivity> {
  /**
   * Source for subManager; each of the other provider fields likewise pairs with exactly one
   * target field.
   */
  private final Provider<PurchaseFlowLauncher> subManagerProvider;

  private final Provider<PurchaseStore> skuDetailsProviderProvider;

  private final Provider<PriceUpdates> initReaderProvider;

  private final Provider<ProductRepository> subPackagesProvider;

  private final Provider<IapScreenAnalytics> navigationAnalyticsProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until injectMembers
   * runs.
   */
  public PremiumActivityMembersInjector(Provider<PurchaseFlowLauncher> subManagerProvider,
      Provider<PurchaseStore> skuDetailsProviderProvider,
      Provider<PriceUpdates> initReaderProvider,
      Provider<ProductRepository> subPackagesProvider,
      Provider<IapScreenAnalytics> navigationAnalyticsProvider) {
    this.subManagerProvider = subManagerProvider;
    this.skuDetailsProviderProvider = skuDetailsProviderProvider;
    this.initReaderProvider = initReaderProvider;
    this.subPackagesProvider = subPackagesProvider;
    this.navigationAnalyticsProvider = navigationAnalyticsProvider;
  }

  @Override
  public void injectMembers(BasePremiumActivity instance) {
    // Each provider's get() runs once per injection; if one throws, the fields already written
    // stay set and the later ones remain untouched.
    injectSubManager(instance, subManagerProvider.get());
    injectSkuDetailsProvider(instance, skuDetailsProviderProvider.get());
    injectInitReader(instance, initReaderProvider.get());
    injectSubPackages(instance, subPackagesProvider.get());
    injectNavigationAnalytics(instance, navigationAnalyticsProvider.get());
  }

  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BasePremiumActivity.subManager")
  public static void injectSubManager(BasePremiumActivity instance, PurchaseFlowLauncher subManager) {
    instance.subManager = subManager;
  }

  /**
   * The annotation string names the exact target field, and the assignment compiles only while
   * BasePremiumActivity keeps that field visible to this package.
   */
  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BasePremiumActivity.skuDetailsProvider")
  public static void injectSkuDetailsProvider(BasePremiumActivity instance,
      PurchaseStore skuDetailsProvider) {
    instance.skuDetailsProvider = skuDetailsProvider;
  }

  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BasePremiumActivity.initReader")
  public static void injectInitReader(BasePremiumActivity instance,
      PriceUpdates initReader) {
    instance.initReader = initReader;
  }

  /**
   * In the app component this ProductRepository comes from a cached provider, unlike the three
   * billing values fetched from BillingComponent on each injection.
   */
  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BasePremiumActivity.subPackages")
  public static void injectSubPackages(BasePremiumActivity instance,
      ProductRepository subPackages) {
    instance.subPackages = subPackages;
  }

  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BasePremiumActivity.navigationAnalytics")
  public static void injectNavigationAnalytics(BasePremiumActivity instance,
      IapScreenAnalytics navigationAnalytics) {
    instance.navigationAnalytics = navigationAnalytics;
  }
}
