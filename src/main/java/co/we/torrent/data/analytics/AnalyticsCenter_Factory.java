/*
 * Factory that builds AnalyticsCenter from a Context provider. get makes a new instance on every
 * call, and the static create and newAnalyticsCenter methods build either the factory or the
 * center directly.
 */
package co.we.torrent.data.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsCenter_Factory implements Factory<AnalyticsCenter> {
  private final Provider<Context> contextProvider;

  public AnalyticsCenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsCenter get() {
    return provideInstance(contextProvider);
  }

  public static AnalyticsCenter provideInstance(Provider<Context> contextProvider) {
    return new AnalyticsCenter(contextProvider.get());
  }

  public static AnalyticsCenter_Factory create(Provider<Context> contextProvider) {
    return new AnalyticsCenter_Factory(contextProvider);
  }

  public static AnalyticsCenter newAnalyticsCenter(Context context) {
    return new AnalyticsCenter(context);
  }
}
