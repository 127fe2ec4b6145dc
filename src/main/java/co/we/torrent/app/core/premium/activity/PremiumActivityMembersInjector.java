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
 * given; field names differ from the method names.
 */
public final class PremiumActivityMembersInjector implements MembersInjector<BasePremiumActivity> {
  private final Provider<PurchaseFlowLauncher> purchaseHelperProvider;

  private final Provider<PurchaseStore> billingServiceProvider;

  private final Provider<PriceUpdates> billingRepositoryProvider;

  private final Provider<ProductRepository> premiumManagerProvider;

  private final Provider<IapScreenAnalytics> settingsProvider;

  public PremiumActivityMembersInjector(Provider<PurchaseFlowLauncher> purchaseHelperProvider,
      Provider<PurchaseStore> billingServiceProvider,
      Provider<PriceUpdates> billingRepositoryProvider,
      Provider<ProductRepository> premiumManagerProvider,
      Provider<IapScreenAnalytics> settingsProvider) {
    this.purchaseHelperProvider = purchaseHelperProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(BasePremiumActivity instance) {
    injectPurchaseHelper(instance, purchaseHelperProvider.get());
    injectBillingService(instance, billingServiceProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
    injectPremiumManager(instance, premiumManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BasePremiumActivity.subManager")
  public static void injectPurchaseHelper(BasePremiumActivity instance, PurchaseFlowLauncher purchaseHelper) {
    // Writes subManager; go by the field, not the method name.
    instance.subManager = purchaseHelper;
  }

  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BasePremiumActivity.skuDetailsProvider")
  public static void injectBillingService(BasePremiumActivity instance,
      PurchaseStore billingService) {
    instance.skuDetailsProvider = billingService;
  }

  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BasePremiumActivity.initReader")
  public static void injectBillingRepository(BasePremiumActivity instance,
      PriceUpdates billingRepository) {
    instance.initReader = billingRepository;
  }

  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BasePremiumActivity.subPackages")
  public static void injectPremiumManager(BasePremiumActivity instance,
      ProductRepository premiumManager) {
    instance.subPackages = premiumManager;
  }

  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BasePremiumActivity.navigationAnalytics")
  public static void injectSettings(BasePremiumActivity instance,
      IapScreenAnalytics settings) {
    instance.navigationAnalytics = settings;
  }
}
