/*
 * Dagger factory for UpgradeDialogPresenter: it holds providers for the router and the billing
 * manager and builds a presenter from them on demand. get delegates to provideInstance, which asks
 * each provider for a value and passes both to the constructor. create wraps a pair of providers,
 * while newUpgradeDialogPresenter takes ready instances.
 */
package co.we.torrent.presentation.purchase.presenter;

import co.we.torrent.navigation.AppRouter;
import co.we.torrent.repository.BillingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeDialogPresenter_Factory implements Factory<UpgradeDialogPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<BillingManager> repositoryProvider;

  public UpgradeDialogPresenter_Factory(
      Provider<AppRouter> appRouterProvider, Provider<BillingManager> repositoryProvider) {
    this.appRouterProvider = appRouterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpgradeDialogPresenter get() {
    // Nothing is cached here, so each call constructs a new presenter from fresh provider values.
    return provideInstance(appRouterProvider, repositoryProvider);
  }

  public static UpgradeDialogPresenter provideInstance(
      Provider<AppRouter> appRouterProvider, Provider<BillingManager> repositoryProvider) {
    return new UpgradeDialogPresenter(appRouterProvider.get(), repositoryProvider.get());
  }

  public static UpgradeDialogPresenter_Factory create(
      Provider<AppRouter> appRouterProvider, Provider<BillingManager> repositoryProvider) {
    return new UpgradeDialogPresenter_Factory(appRouterProvider, repositoryProvider);
  }

  /**
   * Builds directly from instances already in hand, bypassing the providers.
   */
  public static UpgradeDialogPresenter newUpgradeDialogPresenter(
      AppRouter appRouter, BillingManager repository) {
    return new UpgradeDialogPresenter(appRouter, repository);
  }
}
