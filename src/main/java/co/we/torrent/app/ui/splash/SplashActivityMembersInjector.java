/*
 * Sets a SplashActivity's appStorage and configCenter fields from two providers. injectMembers
 * takes one value from each provider per call, appStorage first, and passes it to the matching
 * static setter. The setters write the activity's fields directly, so those fields cannot be
 * private, and either setter can be called alone to set one field.
 */
package co.we.torrent.app.ui.splash;

import co.we.torrent.app.prefs.AppFlags;
import co.we.torrent.app.settings.RemoteConfigManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AppFlags> appStorageProvider;

  private final Provider<RemoteConfigManager> configCenterProvider;

  public SplashActivityMembersInjector(Provider<AppFlags> appStorageProvider,
      Provider<RemoteConfigManager> configCenterProvider) {
    this.appStorageProvider = appStorageProvider;
    this.configCenterProvider = configCenterProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each call fetches a fresh value, so whether two activities share an instance is decided by
    // the provider, not here.
    injectAppStorage(instance, appStorageProvider.get());
    injectConfigCenter(instance, configCenterProvider.get());
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.splash.SplashActivity.appStorage")
  public static void injectAppStorage(SplashActivity instance, AppFlags appStorage) {
    instance.appStorage = appStorage;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.splash.SplashActivity.configCenter")
  public static void injectConfigCenter(SplashActivity instance, RemoteConfigManager configCenter) {
    instance.configCenter = configCenter;
  }
}
