/*
 * Fills the fragment's package-visible userRepository and appRouter fields from Dagger providers.
 * injectMembers asks each provider for an instance at the time of the call. The static inject
 * methods set one field each, so a component can also assign them directly.
 */
package co.we.torrent.presentation.settings;

import co.we.torrent.navigation.AppRouter;
import co.we.torrent.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BehaviorSettingsFragment_MembersInjector implements MembersInjector<BehaviorSettingsFragment> {
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AppRouter> appRouterProvider;

  public BehaviorSettingsFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider, Provider<AppRouter> appRouterProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appRouterProvider = appRouterProvider;
  }

  public static MembersInjector<BehaviorSettingsFragment> create(Provider<UserRepository> userRepositoryProvider, Provider<AppRouter> appRouterProvider) {
    return new BehaviorSettingsFragment_MembersInjector(userRepositoryProvider, appRouterProvider);
  }

  @Override
  public void injectMembers(BehaviorSettingsFragment instance) {
    // The user repository is injected before the router; each provider's get runs once per
    // injectMembers call.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAppRouter(instance, appRouterProvider.get());
  }

  public static void injectUserRepository(BehaviorSettingsFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAppRouter(BehaviorSettingsFragment instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }
}
