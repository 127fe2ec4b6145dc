package co.we.torrent.app.ui.splash;

import co.we.torrent.app.prefs.AppFlags;
import co.we.torrent.app.settings.RemoteConfigManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  /**
   * The annotation, not the method name, says which field is written: injectSettings fills
   * appStorage and injectRepository fills configCenter.
   */
  @InjectedFieldSignature("co.we.torrent.app.ui.splash.SplashActivity.appStorage")
  public static void injectSettings(SplashActivity instance, AppFlags appStorage) {
    instance.appStorage = appStorage;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.splash.SplashActivity.configCenter")
  public static void injectRepository(SplashActivity instance, RemoteConfigManager configCenter) {
    instance.configCenter = configCenter;
  }
}
