/*
 * Creates a new PaymentAnalytics per get() from whatever Analytics the provider hands back at that
 * call.
 */
package co.we.torrent.app.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentAnalyticsFactory implements Factory<PaymentAnalytics> {
  private final Provider<? extends Analytics> analyticsProvider;

  public PaymentAnalyticsFactory(Provider<? extends Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PaymentAnalytics get() {
    return newPaymentAnalytics(analyticsProvider.get());
  }

  public static PaymentAnalyticsFactory create(Provider<? extends Analytics> analyticsProvider) {
    return new PaymentAnalyticsFactory(analyticsProvider);
  }

  /**
   * The same construction as get(), for code that has the Analytics in hand and no provider.
   */
  public static PaymentAnalytics newPaymentAnalytics(Analytics analytics) {
    return new PaymentAnalytics(analytics);
  }
}
