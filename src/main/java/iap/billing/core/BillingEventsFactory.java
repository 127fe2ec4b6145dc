/*
 * Builds BillingEvents from three providers, reading each only when get() runs. Every get()
 * returns a new instance with its own relays. Sharing one readiness flag and one error stream
 * therefore depends on the DoubleCheck wrapping noted below; two unwrapped instances would each
 * hold separate state.
 */
package iap.billing.core;

import app.billing.metadata.MetadataRepository;
import iap.billing.config.AnalyticsSink;
import iap.billing.config.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new BillingEvents; the component wraps it in DoubleCheck.
 */
public final class BillingEventsFactory implements Factory<BillingEvents> {
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<AnalyticsSink> analyticsSinkProvider;
  private final Provider<MetadataRepository> metadataRepoProvider;

  public BillingEventsFactory(Provider<AnalyticsTracker> analyticsProvider, Provider<AnalyticsSink> analyticsSinkProvider, Provider<MetadataRepository> metadataRepoProvider) {
    this.analyticsProvider = analyticsProvider;
    this.analyticsSinkProvider = analyticsSinkProvider;
    this.metadataRepoProvider = metadataRepoProvider;
  }

  @Override
  public BillingEvents get() {
    // Arguments are read in declaration order: tracker, then sink, then metadata repository.
    return newBillingEvents(analyticsProvider.get(), analyticsSinkProvider.get(), metadataRepoProvider.get());
  }

  public static BillingEventsFactory create(Provider<AnalyticsTracker> analyticsProvider, Provider<AnalyticsSink> analyticsSinkProvider, Provider<MetadataRepository> metadataRepoProvider) {
    return new BillingEventsFactory(analyticsProvider, analyticsSinkProvider, metadataRepoProvider);
  }

  /**
   * Used by get(), and callable directly when the three dependencies are already at hand.
   */
  public static BillingEvents newBillingEvents(AnalyticsTracker analytics, AnalyticsSink analyticsSink, MetadataRepository metadataRepo) {
    return new BillingEvents(analytics, analyticsSink, metadataRepo);
  }
}
