/*
 * Dagger factory for PurchaseVerifier: it keeps a TrialReportFlag provider and a PaymentAnalytics
 * provider, resolves both on each get(), and passes them to newPurchaseVerifier.
 */
package co.we.torrent.app.billing;

import co.we.torrent.app.analytics.PaymentAnalytics;
import co.we.torrent.app.prefs.TrialReportFlag;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PurchaseVerifier over the trial report flag and PaymentAnalytics.
 */
public final class PurchaseVerifierFactory implements Factory<PurchaseVerifier> {
  private final Provider<TrialReportFlag> keyStorageProvider;
  private final Provider<PaymentAnalytics> analyticsProvider;

  public PurchaseVerifierFactory(Provider<TrialReportFlag> keyStorageProvider, Provider<PaymentAnalytics> analyticsProvider) {
    this.keyStorageProvider = keyStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PurchaseVerifier get() {
    // Arguments go in constructor order, flag first, then analytics. In DaggerRootComponent both
    // providers are DoubleCheck-wrapped, so the verifier shares the PaymentAnalytics that
    // BillingAnalytics is built over.
    return newPurchaseVerifier(keyStorageProvider.get(), analyticsProvider.get());
  }

  public static PurchaseVerifierFactory create(Provider<TrialReportFlag> keyStorageProvider, Provider<PaymentAnalytics> analyticsProvider) {
    return new PurchaseVerifierFactory(keyStorageProvider, analyticsProvider);
  }

  public static PurchaseVerifier newPurchaseVerifier(TrialReportFlag keyStorage, PaymentAnalytics analytics) {
    return new PurchaseVerifier(keyStorage, analytics);
  }
}
