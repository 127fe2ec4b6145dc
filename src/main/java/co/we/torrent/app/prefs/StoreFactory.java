/*
 * Makes a new AppFlags over a PreferencesStore on each get(); the app component wraps it in
 * DoubleCheck, so the screens it injects share a single AppFlags.
 */
package co.we.torrent.app.prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<AppFlags> {
  private final Provider<PreferencesStore> provider;

  public StoreFactory(Provider<PreferencesStore> provider) {
    this.provider = provider;
  }

  @Override
  public AppFlags get() {
    return newAppFlags(provider.get());
  }

  public static StoreFactory create(Provider<PreferencesStore> provider) {
    return new StoreFactory(provider);
  }

  public static AppFlags newAppFlags(PreferencesStore preferencesStore) {
    return new AppFlags(preferencesStore);
  }
}
