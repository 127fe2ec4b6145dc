/*
 * Sets the rateUsManager and adsManager fields of a DetailTorrentFragment from two Providers that
 * are kept from construction on. injectMembers takes one value from each provider in turn and
 * passes it to a static setter. The setters assign the fields directly, so those fields must be
 * reachable from this package.
 */
package co.we.torrent.presentation.old.fragments;

import co.we.torrent.data.AdsManager;
import co.we.torrent.data.RateUsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailTorrentFragment_MembersInjector implements MembersInjector<DetailTorrentFragment> {
  private final Provider<RateUsManager> rateUsManagerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  public DetailTorrentFragment_MembersInjector(Provider<RateUsManager> rateUsManagerProvider,
      Provider<AdsManager> adsManagerProvider) {
    this.rateUsManagerProvider = rateUsManagerProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  public static MembersInjector<DetailTorrentFragment> create(Provider<RateUsManager> rateUsManagerProvider,
      Provider<AdsManager> adsManagerProvider) {
    return new DetailTorrentFragment_MembersInjector(rateUsManagerProvider, adsManagerProvider);
  }

  @Override
  public void injectMembers(DetailTorrentFragment instance) {
    // The rate-us manager is fetched and assigned before the ads manager, so a provider that
    // throws leaves the later field unset.
    injectRateUsManager(instance, rateUsManagerProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
  }

  public static void injectAdsManager(DetailTorrentFragment instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  public static void injectRateUsManager(DetailTorrentFragment instance, RateUsManager rateUsManager) {
    instance.rateUsManager = rateUsManager;
  }
}
