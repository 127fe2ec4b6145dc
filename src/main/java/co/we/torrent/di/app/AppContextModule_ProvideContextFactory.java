/*
 * Hands the injector the Context stored by AppContextModule, using one shared instance because the
 * factory holds no state of its own.
 */
package co.we.torrent.di.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextModule_ProvideContextFactory implements Factory<Context> {
  private static final AppContextModule_ProvideContextFactory INSTANCE = new AppContextModule_ProvideContextFactory();

  @Override public Context get() {
    return provideInstance();
  }

  public static Context provideInstance() {
    return proxyProvideContext();
  }

  public static AppContextModule_ProvideContextFactory create() {
    return INSTANCE;
  }

  public static Context proxyProvideContext() {
    // If no AppContextModule has been constructed yet, the stored context is null and this throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        AppContextModule.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
