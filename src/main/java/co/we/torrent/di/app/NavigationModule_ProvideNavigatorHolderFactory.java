/*
 * Dagger factory for the NavigatorHolder: get takes a Cicerone from the injected provider and
 * hands it to NavigationModule.provideNavigatorHolder. proxyProvideNavigatorHolder throws a
 * NullPointerException with the message shown if the result is null. Nothing is stored apart from
 * the provider, so each call depends on what that provider returns.
 */
package co.we.torrent.di.app;

import co.we.torrent.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

@SuppressWarnings("all")
public final class NavigationModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final Provider<Cicerone<AppRouter>> ciceroneProvider;

  public NavigationModule_ProvideNavigatorHolderFactory(Provider<Cicerone<AppRouter>> ciceroneProvider) {
    this.ciceroneProvider = ciceroneProvider;
  }

  public static NavigationModule_ProvideNavigatorHolderFactory create(Provider<Cicerone<AppRouter>> ciceroneProvider) {
    return new NavigationModule_ProvideNavigatorHolderFactory(ciceroneProvider);
  }

  public static NavigatorHolder provideInstance(Provider<Cicerone<AppRouter>> ciceroneProvider) {
    // The holder and the router are tied to the same Cicerone only if this provider returns one
    // shared instance, which is decided by the component's scoping.
    return proxyProvideNavigatorHolder(ciceroneProvider.get());
  }

  public static NavigatorHolder proxyProvideNavigatorHolder(Cicerone<AppRouter> cicerone) {
    return Preconditions.checkNotNull(NavigationModule.provideNavigatorHolder(cicerone), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NavigatorHolder get() {
    return provideInstance(ciceroneProvider);
  }
}
