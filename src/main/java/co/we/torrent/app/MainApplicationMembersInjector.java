/*
 * Assigns MainApplication.appSetup from outside the class, so that field stays null until
 * injectAppSetup is called.
 */
package co.we.torrent.app;

import co.we.torrent.app.core.AppSetup;

import dagger.internal.InjectedFieldSignature;

public final class MainApplicationMembersInjector {
  @InjectedFieldSignature("co.we.torrent.app.MainApplication.appSetup")
  public static void injectAppSetup(MainApplication instance, AppSetup appSetup) {
    instance.appSetup = appSetup;
  }
}
