/*
 * Makes a new TrialReportFlag over the PreferencesStore from its provider on every get(); it keeps
 * no instance, so any caching is left to the caller.
 */
package co.we.torrent.app.prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<TrialReportFlag> {
  private final Provider<PreferencesStore> provider;

  public ClientFactory(Provider<PreferencesStore> provider) {
    this.provider = provider;
  }

  @Override
  public TrialReportFlag get() {
    return newClient(provider.get());
  }

  public static ClientFactory create(Provider<PreferencesStore> provider) {
    return new ClientFactory(provider);
  }

  public static TrialReportFlag newClient(PreferencesStore preferencesStore) {
    return new TrialReportFlag(preferencesStore);
  }
}
