/*
 * Builds a new AnalyticsDispatcher on every get(), over the set of AnalyticsProvider the provider
 * returns at that moment.
 */
package co.we.torrent.app.analytics;

import java.util.Set;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsDispatcherFactory implements Factory<AnalyticsDispatcher> {
  private final Provider<Set<AnalyticsProvider>> analyticsProvider;

  public AnalyticsDispatcherFactory(Provider<Set<AnalyticsProvider>> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsDispatcher get() {
    // The set is fetched anew on each call, and the factory itself keeps no reference to it; which
    // providers a dispatcher sees depends on what the set holds when it is built.
    return newAnalyticsDispatcher(analyticsProvider.get());
  }

  public static AnalyticsDispatcherFactory create(Provider<Set<AnalyticsProvider>> analyticsProvider) {
    return new AnalyticsDispatcherFactory(analyticsProvider);
  }

  public static AnalyticsDispatcher newAnalyticsDispatcher(Set<AnalyticsProvider> providers) {
    return new AnalyticsDispatcher(providers);
  }
}
