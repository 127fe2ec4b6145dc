/*
 * Dagger factory for InAppReviewsManager: it resolves the Context provider on each get() and
 * passes it to newInAppReviewsManager.
 */
package co.we.torrent.app.review;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an InAppReviewsManager over the Context; no caching here, so every get() call yields a
 * separate manager.
 */
public final class InAppReviewsManagerFactory implements Factory<InAppReviewsManager> {
  private final Provider<Context> provider;

  public InAppReviewsManagerFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public InAppReviewsManager get() {
    // If a caller takes managers through this factory unwrapped, each get() hands it a manager of
    // its own.
    return newInAppReviewsManager(provider.get());
  }

  public static InAppReviewsManagerFactory create(Provider<Context> provider) {
    return new InAppReviewsManagerFactory(provider);
  }

  public static InAppReviewsManager newInAppReviewsManager(Context context) {
    return new InAppReviewsManager(context);
  }
}
