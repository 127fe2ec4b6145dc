/*
 * Turns an IapUserStatus provider into a PurchaseStatus factory. get() fetches the status object
 * and runs the module's provideRepository, which rejects a null result with NullPointerException.
 */
package co.we.torrent.app.di.module;

import co.we.torrent.app.feature.ads.PurchaseStatus;
import co.we.torrent.app.billing.IapUserStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<PurchaseStatus> {
  private final Provider<IapUserStatus> provider;

  public RepositoryFactory(Provider<IapUserStatus> provider) {
    this.provider = provider;
  }

  @Override
  public PurchaseStatus get() {
    return provideRepository(provider.get());
  }

  public static RepositoryFactory create(Provider<IapUserStatus> provider) {
    return new RepositoryFactory(provider);
  }

  /**
   * Usable without a factory instance when an IapUserStatus is already at hand.
   */
  public static PurchaseStatus provideRepository(IapUserStatus userRepo) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.provideRepository(userRepo));
  }
}
