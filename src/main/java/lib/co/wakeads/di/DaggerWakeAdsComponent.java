/*
 * Builds the component's object graph from a single WakeAdsModule and injects WakeAppLib,
 * AdsFragment and WakeUpActivity from it. A caller sets the module on the Builder, then build()
 * runs the constructor, which calls initialize() to wire one provider per dependency. Each
 * provider is wrapped in DoubleCheck, so within one component each value is created on the first
 * get() and the same instance is returned after that. WakeAdsManager is built from the context,
 * keys and premium-listener providers. WakeUpLifecycle is built from the manager and settings
 * providers, so every injected target shares the same manager and lifecycle.
 */
package lib.co.wakeads.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.co.wakeads.WakeAppLib;
import lib.co.wakeads.WakeAppLib_MembersInjector;
import lib.co.wakeads.data.WakeAdsManager;
import lib.co.wakeads.data.WakeAdsManager_Factory;
import lib.co.wakeads.data.WakeUpLifecycle;
import lib.co.wakeads.data.WakeUpLifecycle_Factory;
import lib.co.wakeads.models.AdsKeys;
import lib.co.wakeads.models.ViewSettings;
import lib.co.wakeads.premium.PremiumListener;
import lib.co.wakeads.ui.AdsFragment;
import lib.co.wakeads.ui.AdsFragment_MembersInjector;
import lib.co.wakeads.ui.WakeUpActivity;
import lib.co.wakeads.ui.WakeUpActivity_MembersInjector;

public final class DaggerWakeAdsComponent implements WakeAdsComponent {
  private Provider<Context> provideContextProvider;

  private Provider<AdsKeys> provideKeysProvider;

  private Provider<PremiumListener> providePremiumListenerProvider;

  private Provider<WakeAdsManager> wakeAdsManagerProvider;

  private Provider<WakeUpLifecycle> wakeUpLifecycleProvider;

  private Provider<ViewSettings> provideSettingsProvider;

  private DaggerWakeAdsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Order matters here: a provider must be assigned before it is passed to a factory that needs
   * it. If wakeAdsManagerProvider were created before its three inputs, it would capture null
   * fields. The same holds for wakeUpLifecycleProvider, which needs the manager and settings
   * providers.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider =
        DoubleCheck.provider(WakeAdsModule_ProvideContextFactory.create(builder.wakeAdsModule));
    this.provideKeysProvider =
        DoubleCheck.provider(WakeAdsModule_ProvideKeysFactory.create(builder.wakeAdsModule));
    this.providePremiumListenerProvider =
        DoubleCheck.provider(WakeAdsModule_ProvidePremiumListenerFactory.create(builder.wakeAdsModule));
    // Only the factory is built at this point; the manager is constructed on the first get() from
    // any inject method, and DoubleCheck reuses that one instance afterwards.
    this.wakeAdsManagerProvider =
        DoubleCheck.provider(
            WakeAdsManager_Factory.create(
                provideContextProvider, provideKeysProvider, providePremiumListenerProvider));
    this.provideSettingsProvider =
        DoubleCheck.provider(WakeAdsModule_ProvideSettingsFactory.create(builder.wakeAdsModule));
    this.wakeUpLifecycleProvider =
        DoubleCheck.provider(
            WakeUpLifecycle_Factory.create(wakeAdsManagerProvider, provideSettingsProvider));
  }

  /**
   * Hands the fragment the component-wide WakeAdsManager instance, the same one WakeAppLib
   * receives.
   */
  private AdsFragment injectAdsFragment(AdsFragment instance) {
    AdsFragment_MembersInjector.injectWakeAdsManager(instance, wakeAdsManagerProvider.get());
    return instance;
  }

  /**
   * The lifecycle provider's first get() also resolves the manager, so the manager injected next
   * is the instance the lifecycle already holds.
   */
  private WakeAppLib injectWakeAppLib(WakeAppLib instance) {
    WakeAppLib_MembersInjector.injectWakeUpLifecycle(instance, wakeUpLifecycleProvider.get());
    WakeAppLib_MembersInjector.injectWakeAdsManager(instance, wakeAdsManagerProvider.get());
    return instance;
  }

  private WakeUpActivity injectWakeUpActivity(WakeUpActivity instance) {
    WakeUpActivity_MembersInjector.injectLifecycle(instance, wakeUpLifecycleProvider.get());
    return instance;
  }

  @Override
  public void inject(WakeAppLib wakeAppLib) {
    injectWakeAppLib(wakeAppLib);
  }

  @Override
  public void inject(AdsFragment adsFragment) {
    injectAdsFragment(adsFragment);
  }

  @Override
  public void inject(WakeUpActivity activity) {
    injectWakeUpActivity(activity);
  }

  public static final class Builder {
    private WakeAdsModule wakeAdsModule;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException when wakeAdsModule() was never called, because every
     * provider in initialize() reads builder.wakeAdsModule.
     */
    public WakeAdsComponent build() {
      if (wakeAdsModule == null) {
        throw new IllegalStateException(WakeAdsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerWakeAdsComponent(this);
    }

    /**
     * checkNotNull rejects a null module at once, so the check in build() only catches a setter
     * that was never called.
     */
    public Builder wakeAdsModule(WakeAdsModule wakeAdsModule) {
      this.wakeAdsModule = Preconditions.checkNotNull(wakeAdsModule);
      return this;
    }
  }
}
