/*
 * Builds an UnmeteredPolicy from a Context. The provider is kept and asked again on every get(),
 * so each call returns a new policy over whatever Context the provider supplies at that time.
 */
package co.we.torrent.app.ui.main;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnmeteredPolicyFactory implements Factory<UnmeteredPolicy> {
  private final Provider<Context> contextProvider;

  public UnmeteredPolicyFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UnmeteredPolicy get() {
    return newInstance(contextProvider.get());
  }

  public static UnmeteredPolicyFactory create(Provider<Context> contextProvider) {
    return new UnmeteredPolicyFactory(contextProvider);
  }

  public static UnmeteredPolicy newInstance(Context context) {
    return new UnmeteredPolicy(context);
  }
}
