/*
 * Builds a WakeAppLib on demand. get() pulls a Context and a wakeads PremiumListener from their
 * providers and passes both to AdsModule.provideWakeUpLib. The static create and provideInstance
 * let wiring code build the factory, or get one instance, without holding a factory object.
 */
package co.we.torrent.di.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.co.wakeads.WakeAppLib;
import lib.co.wakeads.premium.PremiumListener;

public final class AdsModule_ProvideWakeUpLibFactory implements Factory<WakeAppLib> {
  private final Provider<Context> contextProvider;

  private final Provider<PremiumListener> listenerProvider;

  public AdsModule_ProvideWakeUpLibFactory(Provider<Context> contextProvider,
      Provider<PremiumListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public WakeAppLib get() {
    return provideInstance(contextProvider, listenerProvider);
  }

  public static WakeAppLib provideInstance(Provider<Context> contextProvider,
      Provider<PremiumListener> listenerProvider) {
    return proxyProvideWakeUpLib(contextProvider.get(), listenerProvider.get());
  }

  public static AdsModule_ProvideWakeUpLibFactory create(Provider<Context> contextProvider,
      Provider<PremiumListener> listenerProvider) {
    return new AdsModule_ProvideWakeUpLibFactory(contextProvider, listenerProvider);
  }

  public static WakeAppLib proxyProvideWakeUpLib(Context context, PremiumListener listener) {
    // A null result from AdsModule.provideWakeUpLib is turned into a NullPointerException with
    // this message instead of being returned, so callers of this factory never receive null.
    return Preconditions.checkNotNull(AdsModule.provideWakeUpLib(context, listener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
