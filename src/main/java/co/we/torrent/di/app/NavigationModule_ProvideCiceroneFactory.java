/*
 * Dagger factory for the Cicerone instance built around AppRouter: get takes a router from the
 * injected provider and passes it to NavigationModule.provideCicerone. proxyProvideCicerone throws
 * a NullPointerException with the message shown if that method returns null. The static create and
 * provideInstance let component code build the factory or call it without an instance.
 */
package co.we.torrent.di.app;

import co.we.torrent.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;

@SuppressWarnings("all")
public final class NavigationModule_ProvideCiceroneFactory implements Factory<Cicerone<AppRouter>> {
  private final Provider<AppRouter> appRouterProvider;

  public NavigationModule_ProvideCiceroneFactory(Provider<AppRouter> appRouterProvider) {
    this.appRouterProvider = appRouterProvider;
  }

  public static NavigationModule_ProvideCiceroneFactory create(Provider<AppRouter> appRouterProvider) {
    return new NavigationModule_ProvideCiceroneFactory(appRouterProvider);
  }

  public static Cicerone<AppRouter> provideInstance(Provider<AppRouter> appRouterProvider) {
    // The provider is asked again on every call and nothing is cached here, so any reuse comes
    // from the provider's own scoping.
    return proxyProvideCicerone(appRouterProvider.get());
  }

  public static Cicerone<AppRouter> proxyProvideCicerone(AppRouter appRouter) {
    return Preconditions.checkNotNull(NavigationModule.provideCicerone(appRouter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Cicerone<AppRouter> get() {
    return provideInstance(appRouterProvider);
  }
}
