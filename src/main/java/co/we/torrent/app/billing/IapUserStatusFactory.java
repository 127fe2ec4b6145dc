/*
 * Dagger factory for IapUserStatus: create() stores a ReadinessSource provider, and get() resolves
 * it and hands the result to newIapUserStatus, which only calls the constructor.
 */
package co.we.torrent.app.billing;

import iap.billing.flow.ReadinessSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new IapUserStatus over the billing component's ReadinessSource.
 */
public final class IapUserStatusFactory implements Factory<IapUserStatus> {
  private final Provider<ReadinessSource> iapUserRepoProvider;

  public IapUserStatusFactory(Provider<ReadinessSource> iapUserRepoProvider) {
    this.iapUserRepoProvider = iapUserRepoProvider;
  }

  @Override
  public IapUserStatus get() {
    // The provider is read on each get(), so whether instances share one ReadinessSource depends
    // on how that provider is scoped.
    return newIapUserStatus(iapUserRepoProvider.get());
  }

  public static IapUserStatusFactory create(Provider<ReadinessSource> iapUserRepoProvider) {
    return new IapUserStatusFactory(iapUserRepoProvider);
  }

  public static IapUserStatus newIapUserStatus(ReadinessSource iapUserRepo) {
    return new IapUserStatus(iapUserRepo);
  }
}
