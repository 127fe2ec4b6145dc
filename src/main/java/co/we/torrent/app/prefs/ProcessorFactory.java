/*
 * Creates a new RatingStore over a PreferencesStore on each get(); the app component wraps it in
 * DoubleCheck and feeds it the same PreferencesStore provider as AppFlags.
 */
package co.we.torrent.app.prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory<RatingStore> {
  private final Provider<PreferencesStore> provider;

  public ProcessorFactory(Provider<PreferencesStore> provider) {
    this.provider = provider;
  }

  @Override
  public RatingStore get() {
    return newRatingStore(provider.get());
  }

  public static ProcessorFactory create(Provider<PreferencesStore> provider) {
    return new ProcessorFactory(provider);
  }

  public static RatingStore newRatingStore(PreferencesStore preferencesStore) {
    return new RatingStore(preferencesStore);
  }
}
