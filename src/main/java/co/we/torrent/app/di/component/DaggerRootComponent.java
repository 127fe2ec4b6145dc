/*
 * Root dependency container. It holds one provider per binding, built in initialize from the
 * Context given to the builder, and each getter answers by calling the matching provider. Apart
 * from the Context and the tracker set, every provider is wrapped in DoubleCheck. An object is
 * therefore built on its first get(), and the same instance is returned for the life of this
 * component. Creation is lazy and pulls dependencies along: the first getAnalytics call, for
 * example, builds the three trackers, the dispatcher, PaymentAnalytics and BillingAnalytics in
 * that order.
 */
package co.we.torrent.app.di.component;

import android.content.Context;

import co.we.torrent.app.analytics.Analytics;
import co.we.torrent.app.analytics.AnalyticsDispatcher;
import co.we.torrent.app.analytics.AnalyticsDispatcherFactory;
import co.we.torrent.app.analytics.AnalyticsProvider;
import co.we.torrent.app.analytics.PaymentAnalytics;
import co.we.torrent.app.analytics.PaymentAnalyticsFactory;
import co.we.torrent.app.analytics2.FirebaseTracker;
import co.we.torrent.app.analytics2.FirebaseTrackerFactory;
import co.we.torrent.app.analytics2.LoggingTracker;
import co.we.torrent.app.analytics2.LoggingTrackerFactory;
import co.we.torrent.app.analytics2.YandexAnalytics;
import co.we.torrent.app.analytics2.YandexAnalyticsFactory;
import co.we.torrent.app.billing.BillingAnalytics;
import co.we.torrent.app.billing.BillingAnalyticsFactory;
import co.we.torrent.app.billing.ErrorReporter;
import co.we.torrent.app.billing.ErrorReporterFactory;
import co.we.torrent.app.billing.PaymentClientFactory;
import co.we.torrent.app.billing.PaymentClientFactoryFactory;
import co.we.torrent.app.billing.PurchaseSettingsStore;
import co.we.torrent.app.billing.PurchaseSettingsStoreFactory;
import co.we.torrent.app.billing.PurchaseVerifier;
import co.we.torrent.app.billing.PurchaseVerifierFactory;
import co.we.torrent.app.di.component.factory.ApiClientFactory;
import co.we.torrent.app.prefs.ClientFactory;
import co.we.torrent.app.prefs.PreferencesStore;
import co.we.torrent.app.prefs.ServiceConfigFactory;
import co.we.torrent.app.prefs.TrialReportFlag;
import co.we.torrent.app.settings.RemoteConfigManager;
import co.we.torrent.app.settings.RemoteConfigManagerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import iap.billing.config.AnalyticsSink;
import iap.billing.config.AnalyticsTracker;
import iap.billing.config.Entitlements;
import iap.billing.config.ErrorTracker;
import iap.billing.config.IapConfig;

import java.util.Set;

import javax.inject.Provider;

/**
 * Each provider is created only after the providers it takes, so a new binding has to be added
 * below everything it depends on.
 */
public final class DaggerRootComponent implements RootComponent {
    /**
     * Hands back the builder's Context on every get() and needs no DoubleCheck, since it already
     * holds a single instance.
     */
    private Provider<Context> contextProvider;

    private Provider<RemoteConfigManager> remoteConfigProvider;

    private Provider<PaymentClientFactory> paymentClientFactoryProvider;

    private Provider<IapConfig> apiClientProvider;

    private Provider<ErrorReporter> errorReporterProvider;

    private Provider<YandexAnalytics> yandexAnalyticsProvider;

    private Provider<FirebaseTracker> firebaseTrackerProvider;

    private Provider<LoggingTracker> loggingTrackerProvider;

    /**
     * Not cached itself: each get() builds a new Set from the three cached tracker providers, so
     * every such set holds the same three tracker objects.
     */
    private Provider<Set<AnalyticsProvider>> analyticsProvidersProvider;

    /**
     * Shared by getAppAnalytics and getAnalyticsDispatcher directly, and by the billing getters
     * through PaymentAnalytics.
     */
    private Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

    private Provider<PaymentAnalytics> paymentAnalyticsProvider;

    private Provider<BillingAnalytics> billingAnalyticsProvider;

    private Provider<PurchaseSettingsStore> purchaseSettingsStoreProvider;

    private Provider<PreferencesStore> preferencesStoreProvider;

    private Provider<TrialReportFlag> trialReportFlagProvider;

    private Provider<PurchaseVerifier> purchaseVerifierProvider;

    /**
     * Kept apart from contextProvider so that getContext hands back the builder's Context
     * directly.
     */
    private final Context appContext;

    /**
     * Only BuilderImpl.build calls this, after checking the Context; appContext is set before
     * initialize runs.
     */
    private DaggerRootComponent(Context context) {
        this.appContext = context;
        this.initialize(context);
    }

    /**
     * Callers chain setContext and build on the returned builder.
     */
    public static RootComponent.Builder builder() {
        return new DaggerRootComponent.BuilderImpl();
    }

    /**
     * This order is the dependency order. For example, the three tracker providers must exist
     * before the set that gathers them, and the set before the dispatcher. PurchaseVerifier needs
     * both the trial flag chain and paymentAnalyticsProvider, so it comes last.
     */
    private void initialize(Context context) {
        // InstanceFactory returns the given object unchanged on every get(), so all Context-taking
        // factories share this one Context.
        this.contextProvider = InstanceFactory.create(context);
        // DoubleCheck builds the RemoteConfigManager on the first get() and caches it, so later
        // providers and getRemoteConfigManager reuse it.
        this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigManagerFactory.create(this.contextProvider));
        this.paymentClientFactoryProvider = DoubleCheck.provider(PaymentClientFactoryFactory.create(this.remoteConfigProvider));
        // The chain runs from Context to RemoteConfigManager to PaymentClientFactory to the
        // IapConfig served by getConfig; none of it is built until getConfig or a dependent first
        // asks.
        this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(this.paymentClientFactoryProvider));
        // This field holds the ErrorReporter that getCrashlytics returns.
        this.errorReporterProvider = DoubleCheck.provider(ErrorReporterFactory.create());
        this.yandexAnalyticsProvider = DoubleCheck.provider(YandexAnalyticsFactory.create(this.contextProvider));
        this.firebaseTrackerProvider = DoubleCheck.provider(FirebaseTrackerFactory.create(this.contextProvider));
        this.loggingTrackerProvider = DoubleCheck.provider(LoggingTrackerFactory.create());
        // Yandex, Firebase and logging trackers form the set handed to the dispatcher. A tracker
        // left out of this chain gets no events from the dispatcher.
        this.analyticsProvidersProvider = SetFactory.<AnalyticsProvider>builder(3, 0).addProvider(this.yandexAnalyticsProvider).addProvider(this.firebaseTrackerProvider).addProvider(this.loggingTrackerProvider).build();
        // The dispatcher receives the set once, when it is constructed; DoubleCheck keeps that
        // dispatcher, so the set is not rebuilt for it afterwards.
        this.analyticsDispatcherProvider = DoubleCheck.provider(AnalyticsDispatcherFactory.create(this.analyticsProvidersProvider));
        // PaymentAnalytics sits on the cached dispatcher and is itself shared by BillingAnalytics
        // and PurchaseVerifier below.
        this.paymentAnalyticsProvider = DoubleCheck.provider(PaymentAnalyticsFactory.create(this.analyticsDispatcherProvider));
        this.billingAnalyticsProvider = DoubleCheck.provider(BillingAnalyticsFactory.create(this.paymentAnalyticsProvider));
        this.purchaseSettingsStoreProvider = DoubleCheck.provider(PurchaseSettingsStoreFactory.create(this.contextProvider));
        // The PreferencesStore is built through ServiceConfigFactory, and the TrialReportFlag on
        // the next line is built through ClientFactory.
        this.preferencesStoreProvider = DoubleCheck.provider(ServiceConfigFactory.create(this.contextProvider));
        this.trialReportFlagProvider = DoubleCheck.provider(ClientFactory.create(this.preferencesStoreProvider));
        // Arguments follow PurchaseVerifierFactory's order: trial flag first, payment analytics
        // second.
        this.purchaseVerifierProvider = DoubleCheck.provider(PurchaseVerifierFactory.create(this.trialReportFlagProvider, this.paymentAnalyticsProvider));
    }

    @Override
    public Context getContext() {
        return this.appContext;
    }

    @Override
    public IapConfig getConfig() {
        // The first call builds RemoteConfigManager, PaymentClientFactory and IapConfig in turn;
        // later calls return the cached IapConfig.
        return this.apiClientProvider.get();
    }

    @Override
    public ErrorTracker getCrashlytics() {
        // The ErrorReporter takes no dependencies, so its first get() builds it alone.
        return this.errorReporterProvider.get();
    }

    @Override
    public Analytics getAppAnalytics() {
        // getAppAnalytics and getAnalyticsDispatcher read the same dispatcher provider, so both
        // return the object that analyticsDispatcherProvider yields.
        return this.analyticsDispatcherProvider.get();
    }

    @Override
    public Entitlements getDisabler() {
        // Entitlements are served by the PurchaseSettingsStore binding.
        return this.purchaseSettingsStoreProvider.get();
    }

    @Override
    public RemoteConfigManager getRemoteConfigManager() {
        // Same instance that PaymentClientFactory was built over, since both go through
        // remoteConfigProvider.
        return this.remoteConfigProvider.get();
    }

    @Override
    public PreferencesStore getPreferencesStore() {
        // Same PreferencesStore that TrialReportFlag is built over.
        return this.preferencesStoreProvider.get();
    }

    @Override
    public AnalyticsTracker getAnalytics() {
        // The billing-side tracker wraps PaymentAnalytics, which in turn sits on the shared
        // dispatcher.
        return this.billingAnalyticsProvider.get();
    }

    @Override
    public AnalyticsDispatcher getAnalyticsDispatcher() {
        return this.analyticsDispatcherProvider.get();
    }

    @Override
    public AnalyticsSink getPurchaseListener() {
        // The first call builds PreferencesStore, TrialReportFlag and, if not already made, the
        // analytics chain, then the verifier; later calls reuse the verifier.
        return this.purchaseVerifierProvider.get();
    }

    /**
     * setContext is the only way to supply the Context, so it must be called before build.
     */
    private static final class BuilderImpl implements RootComponent.Builder {
        /**
         * Null until setContext is called.
         */
        private Context context;

        @Override
        public DaggerRootComponent.BuilderImpl setContext(Context context) {
            // A null Context fails here at once with a NullPointerException, rather than later at
            // build.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public RootComponent build() {
            // Without a prior setContext this throws IllegalStateException naming Context, so no
            // component is built without one.
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            // Each build() creates a separate component with its own caches; objects are shared
            // only within one component.
            return new DaggerRootComponent(this.context);
        }
    }
}
