/*
 * Dagger factory whose provider is consulted only inside get(), and never at construction. The
 * static newBillingAnalytics performs the same construction for callers that already hold a
 * PaymentAnalytics.
 */
package co.we.torrent.app.billing;

import co.we.torrent.app.analytics.PaymentAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new BillingAnalytics over the PaymentAnalytics from the provider.
 */
public final class BillingAnalyticsFactory implements Factory<BillingAnalytics> {
  private final Provider<PaymentAnalytics> analyticsProvider;

  public BillingAnalyticsFactory(Provider<PaymentAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BillingAnalytics get() {
    // Every call makes a new BillingAnalytics; whether they share one PaymentAnalytics depends on
    // that provider's scope.
    return newBillingAnalytics(analyticsProvider.get());
  }

  public static BillingAnalyticsFactory create(Provider<PaymentAnalytics> analyticsProvider) {
    return new BillingAnalyticsFactory(analyticsProvider);
  }

  public static BillingAnalytics newBillingAnalytics(PaymentAnalytics analytics) {
    return new BillingAnalytics(analytics);
  }
}
