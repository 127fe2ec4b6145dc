package lib.iap.billing.di;

import android.content.Context;
import iap.billing.BillingEventListener;
import iap.billing.BillingFacade;
import iap.billing.config.CrashReporter;
import iap.billing.config.IapConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls BillingModule.provideFacade on every get; the component wraps this factory in DoubleCheck.
 */
public final class BillingFacadeFactory implements Factory<BillingFacade> {
  private final Provider<Context> contextProvider;
  private final Provider<IapConfig> configProvider;
  private final Provider<BillingEventListener> listenerProvider;
  private final Provider<CrashReporter> crashReporterProvider;

  public BillingFacadeFactory(Provider<Context> contextProvider, Provider<IapConfig> configProvider, Provider<BillingEventListener> listenerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.listenerProvider = listenerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public BillingFacade get() {
    return newBillingFacade(contextProvider.get(), configProvider.get(), listenerProvider.get(), crashReporterProvider.get());
  }

  public static BillingFacadeFactory create(Provider<Context> contextProvider, Provider<IapConfig> configProvider, Provider<BillingEventListener> listenerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new BillingFacadeFactory(contextProvider, configProvider, listenerProvider, crashReporterProvider);
  }

  public static BillingFacade newBillingFacade(Context context, IapConfig config, BillingEventListener listener, CrashReporter crashReporter) {
    return Preconditions.checkNotNullFromProvides(BillingModule.provideFacade(context, config, listener, crashReporter));
  }
}
