/*
 * Wraps each Analytics the provider returns in a new NewUserAnalytics; the factory holds only the
 * provider, never an instance.
 */
package co.we.torrent.app.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewUserAnalyticsFactory implements Factory<NewUserAnalytics> {
  /**
   * Declared with a wildcard, so a provider typed to any Analytics subtype fits.
   */
  private final Provider<? extends Analytics> analyticsProvider;

  public NewUserAnalyticsFactory(Provider<? extends Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NewUserAnalytics get() {
    return newNewUserAnalytics(analyticsProvider.get());
  }

  public static NewUserAnalyticsFactory create(Provider<? extends Analytics> analyticsProvider) {
    return new NewUserAnalyticsFactory(analyticsProvider);
  }

  public static NewUserAnalytics newNewUserAnalytics(Analytics analytics) {
    return new NewUserAnalytics(analytics);
  }
}
