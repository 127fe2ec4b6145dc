/*
 * Builds BillingCore from six providers. get() asks every provider at call time, so each
 * BillingCore receives whatever those providers return at that moment. Each new core starts its
 * own init subscriptions on the facade and events it is given. newBillingCore reads only the
 * prices source out of the IapConfig, so BillingCore never sees the licence key or debug settings.
 */
package iap.billing.core;

import app.billing.PremiumState;
import iap.billing.BillingFacade;
import iap.billing.config.AnalyticsSink;
import iap.billing.config.Entitlements;
import iap.billing.config.IapConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new BillingCore; the prices source is taken from the IapConfig.
 */
public final class BillingCoreFactory implements Factory<BillingCore> {
  /**
   * Each provider is read only inside get(), never at construction.
   */
  private final Provider<BillingFacade> facadeProvider;
  private final Provider<BillingEvents> eventsProvider;
  private final Provider<PremiumState> premiumStateProvider;
  private final Provider<IapConfig> configProvider;
  private final Provider<AnalyticsSink> analyticsSinkProvider;
  private final Provider<Entitlements> entitlementsProvider;

  public BillingCoreFactory(Provider<BillingFacade> facadeProvider, Provider<BillingEvents> eventsProvider, Provider<PremiumState> premiumStateProvider, Provider<IapConfig> configProvider, Provider<AnalyticsSink> analyticsSinkProvider, Provider<Entitlements> entitlementsProvider) {
    this.facadeProvider = facadeProvider;
    this.eventsProvider = eventsProvider;
    this.premiumStateProvider = premiumStateProvider;
    this.configProvider = configProvider;
    this.analyticsSinkProvider = analyticsSinkProvider;
    this.entitlementsProvider = entitlementsProvider;
  }

  @Override
  public BillingCore get() {
    // Providers are read in argument order; a failing provider stops construction before
    // BillingCore's init runs.
    return newBillingCore(facadeProvider.get(), eventsProvider.get(), premiumStateProvider.get(), configProvider.get(), analyticsSinkProvider.get(), entitlementsProvider.get());
  }

  public static BillingCoreFactory create(Provider<BillingFacade> facadeProvider, Provider<BillingEvents> eventsProvider, Provider<PremiumState> premiumStateProvider, Provider<IapConfig> configProvider, Provider<AnalyticsSink> analyticsSinkProvider, Provider<Entitlements> entitlementsProvider) {
    return new BillingCoreFactory(facadeProvider, eventsProvider, premiumStateProvider, configProvider, analyticsSinkProvider, entitlementsProvider);
  }

  public static BillingCore newBillingCore(BillingFacade facade, BillingEvents events, PremiumState premiumState, IapConfig config, AnalyticsSink analyticsSink, Entitlements entitlements) {
    // getPricesSource is the Kotlin property accessor for IapConfig.pricesSource.
    return new BillingCore(facade, events, premiumState, config.getPricesSource(), analyticsSink, entitlements);
  }
}
