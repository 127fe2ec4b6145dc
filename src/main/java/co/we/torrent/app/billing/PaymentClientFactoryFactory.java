/*
 * Dagger factory for PaymentClientFactory: get() resolves the RemoteConfigManager provider and
 * passes it to newPaymentClientFactory, which calls the constructor.
 */
package co.we.torrent.app.billing;

import co.we.torrent.app.settings.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PaymentClientFactory over the RemoteConfigManager from the provider.
 */
public final class PaymentClientFactoryFactory implements Factory<PaymentClientFactory> {
  private final Provider<RemoteConfigManager> configCenterProvider;

  public PaymentClientFactoryFactory(Provider<RemoteConfigManager> configCenterProvider) {
    this.configCenterProvider = configCenterProvider;
  }

  @Override
  public PaymentClientFactory get() {
    // DaggerRootComponent wraps this factory in DoubleCheck and feeds it the cached
    // remoteConfigProvider, so the component builds one PaymentClientFactory over one
    // RemoteConfigManager.
    return newPaymentClientFactory(configCenterProvider.get());
  }

  public static PaymentClientFactoryFactory create(Provider<RemoteConfigManager> configCenterProvider) {
    return new PaymentClientFactoryFactory(configCenterProvider);
  }

  public static PaymentClientFactory newPaymentClientFactory(RemoteConfigManager configCenter) {
    return new PaymentClientFactory(configCenter);
  }
}
