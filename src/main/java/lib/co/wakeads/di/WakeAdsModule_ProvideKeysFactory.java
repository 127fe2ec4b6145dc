/*
 * Exposes AdsKeys from WakeAdsModule as a Dagger factory: get() passes through provideInstance to
 * proxyProvideKeys, which calls provideKeys() and throws NullPointerException if it returns null.
 */
package lib.co.wakeads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lib.co.wakeads.models.AdsKeys;

public final class WakeAdsModule_ProvideKeysFactory implements Factory<AdsKeys> {
  private final WakeAdsModule module;

  public WakeAdsModule_ProvideKeysFactory(WakeAdsModule module) {
    this.module = module;
  }

  /**
   * No caching here; the component wraps this factory in DoubleCheck, so provideKeys() runs once
   * per component.
   */
  @Override
  public AdsKeys get() {
    return provideInstance(module);
  }

  public static AdsKeys provideInstance(WakeAdsModule module) {
    return proxyProvideKeys(module);
  }

  public static WakeAdsModule_ProvideKeysFactory create(WakeAdsModule module) {
    return new WakeAdsModule_ProvideKeysFactory(module);
  }

  public static AdsKeys proxyProvideKeys(WakeAdsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideKeys(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
