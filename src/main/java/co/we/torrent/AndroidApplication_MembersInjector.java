/*
 * Sets the application's wakeAppLib field from a Provider, either through injectMembers or by
 * passing a ready WakeAppLib to the static injectWakeAppLib.
 */
package co.we.torrent;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.co.wakeads.WakeAppLib;

public final class AndroidApplication_MembersInjector implements MembersInjector<AndroidApplication> {
  private final Provider<WakeAppLib> wakeAppLibProvider;

  public AndroidApplication_MembersInjector(Provider<WakeAppLib> wakeAppLibProvider) {
    this.wakeAppLibProvider = wakeAppLibProvider;
  }

  public static MembersInjector<AndroidApplication> create(Provider<WakeAppLib> wakeAppLibProvider) {
    return new AndroidApplication_MembersInjector(wakeAppLibProvider);
  }

  @Override
  public void injectMembers(AndroidApplication instance) {
    // The provider is asked on each call rather than once at construction, so the value depends on
    // how that provider is scoped.
    injectWakeAppLib(instance, wakeAppLibProvider.get());
  }

  public static void injectWakeAppLib(AndroidApplication instance, WakeAppLib wakeAppLib) {
    instance.wakeAppLib = wakeAppLib;
  }
}
