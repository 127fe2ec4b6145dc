/*
 * Turns a Context provider into a PreferenceConsentStore factory. get() pulls a Context and passes
 * it through the static providePreferenceConsentStore, which runs the module method and
 * null-checks the result.
 */
package co.we.torrent.app.di.module;

import android.content.Context;

import app.consent.PreferenceConsentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperFactory implements Factory<PreferenceConsentStore> {
  private final Provider<Context> provider;

  public HelperFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public PreferenceConsentStore get() {
    return providePreferenceConsentStore(provider.get());
  }

  public static HelperFactory create(Provider<Context> provider) {
    return new HelperFactory(provider);
  }

  /**
   * Delegates to ProvidersModule.providePreferenceConsentStore, which constructs a new
   * PreferenceConsentStore per call, so each call here yields a distinct store.
   */
  public static PreferenceConsentStore providePreferenceConsentStore(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null; the app
    // component wraps create() in DoubleCheck, so one store exists per component.
    return Preconditions.checkNotNullFromProvides(ProvidersModule.providePreferenceConsentStore(context));
  }
}
