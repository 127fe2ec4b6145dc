package co.we.torrent.app.core.premium.activity;

import iap.billing.flow.PriceUpdates;
import iap.billing.flow.PurchaseFlowLauncher;
import iap.billing.flow.PurchaseStore;

import co.we.torrent.app.analytics.IapScreenAnalytics;
import co.we.torrent.app.billing.ProductRepository;

import dagger.internal.InjectedFieldSignature;

/**
 * Each method writes one BasePremiumActivity field directly with no check, so null is stored as
 * given; field names differ from the method names.
 */
public final class PremiumActivityMembersInjector {
  @InjectedFieldSignature
  public static void injectPurchaseHelper(BasePremiumActivity instance, PurchaseFlowLauncher purchaseHelper) {
    // Writes subManager; go by the field, not the method name.
    instance.subManager = purchaseHelper;
  }

  @InjectedFieldSignature
  public static void injectBillingService(BasePremiumActivity instance,
      PurchaseStore billingService) {
    instance.skuDetailsProvider = billingService;
  }

  @InjectedFieldSignature
  public static void injectBillingRepository(BasePremiumActivity instance,
      PriceUpdates billingRepository) {
    instance.initReader = billingRepository;
  }

  @InjectedFieldSignature
  public static void injectPremiumManager(BasePremiumActivity instance,
      ProductRepository premiumManager) {
    instance.subPackages = premiumManager;
  }

  @InjectedFieldSignature
  public static void injectSettings(BasePremiumActivity instance,
      IapScreenAnalytics settings) {
    instance.navigationAnalytics = settings;
  }
}
