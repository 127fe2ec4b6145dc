/*
 * Dagger factory for AdsManager: create() stores five providers, and each get() resolves them and
 * passes the values to newInstance, which calls the constructor. AdsManager creates its
 * interstitial manager and initializes consent handling while it is constructed, so every get()
 * repeats that setup.
 */
package co.we.torrent.app.feature.ads;

import android.content.Context;

import app.consent.PreferenceConsentStore;
import co.we.torrent.app.analytics.AdEventAnalytics;
import co.we.torrent.app.prefs.AppFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AdsManager from the five providers; the component keeps one.
 */
public final class AdsManagerFactory implements Factory<AdsManager> {
  /**
   * This Context serves the ad manager, the consent manager and the privacy policy string lookup.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PurchaseStatus> purchaseStatusProvider;

  private final Provider<PreferenceConsentStore> consentStoreProvider;

  private final Provider<AdEventAnalytics> adEventAnalyticsProvider;

  private final Provider<AppFlags> appFlagsProvider;

  public AdsManagerFactory(Provider<Context> contextProvider,
      Provider<PurchaseStatus> purchaseStatusProvider,
      Provider<PreferenceConsentStore> consentStoreProvider,
      Provider<AdEventAnalytics> adEventAnalyticsProvider, Provider<AppFlags> appFlagsProvider) {
    this.contextProvider = contextProvider;
    this.purchaseStatusProvider = purchaseStatusProvider;
    this.consentStoreProvider = consentStoreProvider;
    this.adEventAnalyticsProvider = adEventAnalyticsProvider;
    this.appFlagsProvider = appFlagsProvider;
  }

  @Override
  public AdsManager get() {
    // Values are resolved in constructor order: context, purchase status, consent store, ad
    // analytics, flags.
    return newInstance(contextProvider.get(), purchaseStatusProvider.get(),
        consentStoreProvider.get(), adEventAnalyticsProvider.get(), appFlagsProvider.get());
  }

  public static AdsManagerFactory create(Provider<Context> contextProvider,
      Provider<PurchaseStatus> purchaseStatusProvider,
      Provider<PreferenceConsentStore> consentStoreProvider,
      Provider<AdEventAnalytics> adEventAnalyticsProvider, Provider<AppFlags> appFlagsProvider) {
    return new AdsManagerFactory(contextProvider, purchaseStatusProvider, consentStoreProvider,
        adEventAnalyticsProvider, appFlagsProvider);
  }

  /**
   * Static path for building an AdsManager from values already in hand; the same setup runs at
   * construction as through get().
   */
  public static AdsManager newInstance(Context context, PurchaseStatus purchaseStatus,
      PreferenceConsentStore consentStore, AdEventAnalytics adEventAnalytics, AppFlags appFlags) {
    return new AdsManager(context, purchaseStatus, consentStore, adEventAnalytics, appFlags);
  }
}
