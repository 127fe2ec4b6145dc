/*
 * Dagger factory for AppRouter. create returns one shared factory object. get, provideInstance and
 * newAppRouter each construct a new router, so a single router per app relies on the component
 * honoring AppRouter's scope.
 */
package co.we.torrent.navigation;

import dagger.internal.Factory;

public final class AppRouter_Factory implements Factory<co.we.torrent.navigation.AppRouter> {
  private static final AppRouter_Factory INSTANCE = new AppRouter_Factory();

  public static AppRouter_Factory create() {
    return INSTANCE;
  }

  public static AppRouter newAppRouter() {
    return new AppRouter();
  }

  public static AppRouter provideInstance() {
    return new AppRouter();
  }

  @Override
  public AppRouter get() {
    return provideInstance();
  }
}
