/*
 * Builds a new FirebaseTracker for every get(), asking the provider for the Context only at that
 * point rather than when the factory is made.
 */
package co.we.torrent.app.analytics2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTrackerFactory implements Factory<FirebaseTracker> {
  private final Provider<Context> contextProvider;

  public FirebaseTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseTracker get() {
    return newFirebaseTracker(contextProvider.get());
  }

  public static FirebaseTrackerFactory create(Provider<Context> contextProvider) {
    return new FirebaseTrackerFactory(contextProvider);
  }

  /**
   * Static entry for code that already holds a Context and needs no provider.
   */
  public static FirebaseTracker newFirebaseTracker(Context context) {
    return new FirebaseTracker(context);
  }
}
