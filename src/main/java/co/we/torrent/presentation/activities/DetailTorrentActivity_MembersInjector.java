/*
 * Sets a DetailTorrentActivity's wakeAppLib field from a Provider. injectMembers reads the
 * provider once and hands the value to the static injectWakeAppLib, which can also be called
 * directly with an existing instance.
 */
package co.we.torrent.presentation.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.co.wakeads.WakeAppLib;

public final class DetailTorrentActivity_MembersInjector implements MembersInjector<DetailTorrentActivity> {
  private final Provider<WakeAppLib> wakeAppLibProvider;

  public DetailTorrentActivity_MembersInjector(Provider<WakeAppLib> wakeAppLibProvider) {
    this.wakeAppLibProvider = wakeAppLibProvider;
  }

  public static MembersInjector<DetailTorrentActivity> create(
      Provider<WakeAppLib> wakeAppLibProvider) {
    return new DetailTorrentActivity_MembersInjector(wakeAppLibProvider);
  }

  @Override
  public void injectMembers(DetailTorrentActivity instance) {
    injectWakeAppLib(instance, wakeAppLibProvider.get());
  }

  public static void injectWakeAppLib(DetailTorrentActivity instance, WakeAppLib wakeAppLib) {
    // A plain field write with no null check, so a null argument leaves the field null.
    instance.wakeAppLib = wakeAppLib;
  }
}
