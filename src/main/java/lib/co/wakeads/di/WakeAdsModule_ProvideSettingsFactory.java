/*
 * Exposes ViewSettings from WakeAdsModule as a Dagger factory whose get() chains provideInstance
 * and proxyProvideSettings.
 */
package lib.co.wakeads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lib.co.wakeads.models.ViewSettings;

public final class WakeAdsModule_ProvideSettingsFactory implements Factory<ViewSettings> {
  private final WakeAdsModule module;

  public WakeAdsModule_ProvideSettingsFactory(WakeAdsModule module) {
    this.module = module;
  }

  @Override
  public ViewSettings get() {
    return provideInstance(module);
  }

  public static ViewSettings provideInstance(WakeAdsModule module) {
    return proxyProvideSettings(module);
  }

  public static WakeAdsModule_ProvideSettingsFactory create(WakeAdsModule module) {
    return new WakeAdsModule_ProvideSettingsFactory(module);
  }

  /**
   * Throws NullPointerException if the module holds null settings; this first happens when
   * WakeUpLifecycle is constructed.
   */
  public static ViewSettings proxyProvideSettings(WakeAdsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
