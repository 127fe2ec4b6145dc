/*
 * Sets the analytics field of a TorrentTaskService after the service object exists, reading a
 * fresh value from the provider on each injectMembers call.
 */
package co.we.torrent.data.services;

import co.we.torrent.data.analytics.AnalyticsCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TorrentTaskService_MembersInjector implements MembersInjector<TorrentTaskService> {
  private final Provider<AnalyticsCenter> analyticsProvider;

  public TorrentTaskService_MembersInjector(Provider<AnalyticsCenter> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TorrentTaskService> create(Provider<AnalyticsCenter> analyticsProvider) {
    return new TorrentTaskService_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(TorrentTaskService instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(TorrentTaskService instance, AnalyticsCenter analytics) {
    // Writes the field directly, so the field must stay visible from this package.
    instance.analytics = analytics;
  }
}
