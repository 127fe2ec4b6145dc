package lib.iap.billing.di;

import android.content.Context;

import app.billing.PremiumState;
import app.billing.PremiumStateFactory;
import app.billing.PurchaseManager;
import app.billing.PurchaseManagerFactory;
import app.billing.metadata.MetadataRepository;
import app.billing.metadata.MetadataRepositoryImplFactory;
import app.billing.purchase.PurchaseStorage;
import app.billing.purchase.PurchaseStorageFactory;
import billing.di.AppDependencies;
import billing.di.BillingComponent;
import iap.billing.BillingFacade;
import iap.billing.config.AnalyticsSink;
import iap.billing.config.AnalyticsTracker;
import iap.billing.config.CrashReporter;
import iap.billing.config.Entitlements;
import iap.billing.config.IapConfig;
import iap.billing.core.BillingCore;
import iap.billing.core.BillingCoreFactory;
import iap.billing.core.BillingEvents;
import iap.billing.core.BillingEventsFactory;
import iap.billing.flow.ActivityLifecycleListener;
import iap.billing.flow.PriceUpdates;
import iap.billing.flow.PurchaseFlowLauncher;
import iap.billing.flow.PurchaseStore;
import iap.billing.flow.ReadinessSource;
import iap.billing.flow.SubscriptionSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The billing component over the app's AppDependencies. Every binding is scoped to this instance,
 * so the facade, the premium state and the purchase manager are built once per component.
 */
public final class BillingComponentFactory implements BillingComponent {
  private Provider<Context> contextProvider;

  private Provider<IapConfig> configProvider;

  private Provider<CrashReporter> crashReporterProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<AnalyticsSink> analyticsSinkProvider;

  private Provider<Entitlements> entitlementsProvider;

  private Provider<PurchaseStorage> purchaseStorageProvider;

  private Provider<PremiumState> premiumStateProvider;

  private Provider<MetadataRepository> metadataRepositoryProvider;

  private Provider<BillingEvents> billingEventsProvider;

  private Provider<BillingFacade> facadeProvider;

  private Provider<BillingCore> billingCoreProvider;

  private Provider<PurchaseManager> purchaseManagerProvider;

  private BillingComponentFactory(AppDependencies dependencies) {
    this.initialize(dependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * In dependency order: the facade needs the events listener, the core needs the facade, the
   * purchase manager needs the core in four of its roles.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final AppDependencies dependencies) {
    this.contextProvider = new ContextProvider(dependencies);
    this.configProvider = new ConfigProvider(dependencies);
    this.crashReporterProvider = new CrashReporterProvider(dependencies);
    this.analyticsProvider = new AnalyticsProvider(dependencies);
    this.analyticsSinkProvider = new AnalyticsSinkProvider(dependencies);
    this.entitlementsProvider = new EntitlementsProvider(dependencies);
    this.purchaseStorageProvider = DoubleCheck.provider(PurchaseStorageFactory.create(this.contextProvider));
    this.premiumStateProvider = DoubleCheck.provider(PremiumStateFactory.create((Provider) this.purchaseStorageProvider));
    this.metadataRepositoryProvider = DoubleCheck.provider((Provider) MetadataRepositoryImplFactory.create((Provider) this.purchaseStorageProvider));
    this.billingEventsProvider = DoubleCheck.provider(BillingEventsFactory.create(this.analyticsProvider, this.analyticsSinkProvider, this.metadataRepositoryProvider));
    this.facadeProvider = DoubleCheck.provider(BillingFacadeFactory.create(this.contextProvider, this.configProvider, (Provider) this.billingEventsProvider, this.crashReporterProvider));
    this.billingCoreProvider = DoubleCheck.provider(BillingCoreFactory.create(this.facadeProvider, this.billingEventsProvider, this.premiumStateProvider, this.configProvider, this.analyticsSinkProvider, this.entitlementsProvider));
    this.purchaseManagerProvider = DoubleCheck.provider(PurchaseManagerFactory.create((Provider) this.billingCoreProvider, (Provider) this.billingCoreProvider, (Provider) this.billingCoreProvider, (Provider) this.billingCoreProvider, this.analyticsProvider, this.metadataRepositoryProvider));
  }

  @Override
  public PurchaseFlowLauncher getPurchaseFlowLauncher() {
    return this.purchaseManagerProvider.get();
  }

  @Override
  public PurchaseStore getPurchaseStore() {
    return this.billingCoreProvider.get();
  }

  @Override
  public PriceUpdates getPriceUpdates() {
    return this.billingCoreProvider.get();
  }

  @Override
  public SubscriptionSource getSubscriptionSource() {
    return this.billingCoreProvider.get();
  }

  @Override
  public ReadinessSource getReadinessSource() {
    return this.billingCoreProvider.get();
  }

  @Override
  public ActivityLifecycleListener getActivityLifecycleListener() {
    return this.billingCoreProvider.get();
  }

  /**
   * setDependencies must be called before build.
   */
  public static final class Builder {
    private AppDependencies dependencies;

    private Builder() {
    }

    public Builder setDependencies(AppDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public BillingComponent build() {
      Preconditions.checkBuilderRequirement(this.dependencies, AppDependencies.class);
      return new BillingComponentFactory(this.dependencies);
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final AppDependencies dependencies;

    ContextProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(this.dependencies.getContext());
    }
  }

  private static final class ConfigProvider implements Provider<IapConfig> {
    private final AppDependencies dependencies;

    ConfigProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public IapConfig get() {
      return Preconditions.checkNotNullFromComponent(this.dependencies.getConfig());
    }
  }

  private static final class CrashReporterProvider implements Provider<CrashReporter> {
    private final AppDependencies dependencies;

    CrashReporterProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public CrashReporter get() {
      return Preconditions.checkNotNullFromComponent(this.dependencies.getCrashlytics());
    }
  }

  private static final class AnalyticsProvider implements Provider<AnalyticsTracker> {
    private final AppDependencies dependencies;

    AnalyticsProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNullFromComponent(this.dependencies.getAnalytics());
    }
  }

  private static final class AnalyticsSinkProvider implements Provider<AnalyticsSink> {
    private final AppDependencies dependencies;

    AnalyticsSinkProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AnalyticsSink get() {
      return Preconditions.checkNotNullFromComponent(this.dependencies.getPurchaseListener());
    }
  }

  private static final class EntitlementsProvider implements Provider<Entitlements> {
    private final AppDependencies dependencies;

    EntitlementsProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Entitlements get() {
      return Preconditions.checkNotNullFromComponent(this.dependencies.getDisabler());
    }
  }
}
