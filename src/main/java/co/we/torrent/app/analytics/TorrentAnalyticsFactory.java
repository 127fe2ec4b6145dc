/*
 * Returns a new TorrentAnalytics per get(), each built around the Analytics the provider yields at
 * that call.
 */
package co.we.torrent.app.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TorrentAnalyticsFactory implements Factory<TorrentAnalytics> {
  private final Provider<? extends Analytics> analyticsProvider;

  public TorrentAnalyticsFactory(Provider<? extends Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TorrentAnalytics get() {
    return newTorrentAnalytics(analyticsProvider.get());
  }

  public static TorrentAnalyticsFactory create(Provider<? extends Analytics> analyticsProvider) {
    return new TorrentAnalyticsFactory(analyticsProvider);
  }

  /**
   * get() delegates here, so both paths construct TorrentAnalytics the same way.
   */
  public static TorrentAnalytics newTorrentAnalytics(Analytics analytics) {
    return new TorrentAnalytics(analytics);
  }
}
