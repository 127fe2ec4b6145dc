/*
 * Builds an IapConfig for injection by passing the provider's PaymentClientFactory to
 * AppModule.provideCore.
 */
package co.we.torrent.app.di.component.factory;

import co.we.torrent.app.billing.PaymentClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import iap.billing.config.IapConfig;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<IapConfig> {
    private final Provider<PaymentClientFactory> sourceProvider;

    public ApiClientFactory(Provider<PaymentClientFactory> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static ApiClientFactory create(Provider<PaymentClientFactory> provider) {
        return new ApiClientFactory(provider);
    }

    /**
     * Usable without a factory instance; throws if provideCore returns null instead of handing out
     * a null config.
     */
    public static IapConfig provideApiClient(PaymentClientFactory paymentClientFactory) {
        return Preconditions.checkNotNullFromProvides(AppModule.provideCore(paymentClientFactory));
    }

    @Override
    public IapConfig get() {
        // Resolves the provider on every call; nothing is cached here.
        return provideApiClient(this.sourceProvider.get());
    }
}
