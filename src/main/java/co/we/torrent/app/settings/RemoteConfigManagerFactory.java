/*
 * Dagger factory for RemoteConfigManager: create() keeps a Context provider, and get() resolves it
 * and passes it to newRemoteConfigManager, which calls the constructor.
 */
package co.we.torrent.app.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new RemoteConfigManager, which starts its own fetch; the component wraps
 * this factory in DoubleCheck to keep one.
 */
public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  private final Provider<Context> contextProvider;

  public RemoteConfigManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigManager get() {
    // Feeds DaggerRootComponent's remoteConfigProvider, through which PaymentClientFactory and
    // getRemoteConfigManager reach the same manager.
    return newRemoteConfigManager(contextProvider.get());
  }

  public static RemoteConfigManagerFactory create(Provider<Context> contextProvider) {
    return new RemoteConfigManagerFactory(contextProvider);
  }

  public static RemoteConfigManager newRemoteConfigManager(Context context) {
    return new RemoteConfigManager(context);
  }
}
