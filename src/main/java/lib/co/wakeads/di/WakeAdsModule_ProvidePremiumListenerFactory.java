/*
 * Exposes PremiumListener from WakeAdsModule as a Dagger factory: get() delegates to
 * provideInstance and then proxyProvidePremiumListener, which calls providePremiumListener().
 */
package lib.co.wakeads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lib.co.wakeads.premium.PremiumListener;

public final class WakeAdsModule_ProvidePremiumListenerFactory
    implements Factory<PremiumListener> {
  private final WakeAdsModule module;

  public WakeAdsModule_ProvidePremiumListenerFactory(WakeAdsModule module) {
    this.module = module;
  }

  @Override
  public PremiumListener get() {
    return provideInstance(module);
  }

  public static PremiumListener provideInstance(WakeAdsModule module) {
    return proxyProvidePremiumListener(module);
  }

  public static WakeAdsModule_ProvidePremiumListenerFactory create(WakeAdsModule module) {
    return new WakeAdsModule_ProvidePremiumListenerFactory(module);
  }

  /**
   * A null listener given to the module constructor is not caught there; it throws
   * NullPointerException here, the first time WakeAdsManager is built.
   */
  public static PremiumListener proxyProvidePremiumListener(WakeAdsModule instance) {
    return Preconditions.checkNotNull(
        instance.providePremiumListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
