/*
 * Supplies YandexAnalytics from a Context provider. The Context is requested on each get(), not
 * when the factory is built, so creating the factory starts nothing.
 */
package co.we.torrent.app.analytics2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new YandexAnalytics, and building one activates AppMetrica; the component
 * wraps this factory in DoubleCheck to keep one.
 */
public final class YandexAnalyticsFactory implements Factory<YandexAnalytics> {
  private final Provider<Context> contextProvider;

  public YandexAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public YandexAnalytics get() {
    return newYandexAnalytics(contextProvider.get());
  }

  public static YandexAnalyticsFactory create(Provider<Context> contextProvider) {
    return new YandexAnalyticsFactory(contextProvider);
  }

  /**
   * Calling this directly bypasses any DoubleCheck wrapping, so each call builds and activates
   * again.
   */
  public static YandexAnalytics newYandexAnalytics(Context context) {
    return new YandexAnalytics(context);
  }
}
