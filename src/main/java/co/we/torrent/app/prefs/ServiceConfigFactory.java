/*
 * Builds a new PreferencesStore from the Context its provider returns on every get(); create()
 * only stores the provider, so no Context is requested until get() runs.
 */
package co.we.torrent.app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceConfigFactory implements Factory<PreferencesStore> {
  private final Provider<Context> provider;

  public ServiceConfigFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public PreferencesStore get() {
    return newPreferencesStore(provider.get());
  }

  public static ServiceConfigFactory create(Provider<Context> provider) {
    return new ServiceConfigFactory(provider);
  }

  public static PreferencesStore newPreferencesStore(Context context) {
    return new PreferencesStore(context);
  }
}
