/*
 * Dagger factory for PurchaseSettingsStore: it resolves the Context provider on each get() and
 * passes it to newPurchaseSettingsStore.
 */
package co.we.torrent.app.billing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PurchaseSettingsStore over the Context from the provider.
 */
public final class PurchaseSettingsStoreFactory implements Factory<PurchaseSettingsStore> {
  private final Provider<Context> contextProvider;

  public PurchaseSettingsStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PurchaseSettingsStore get() {
    // DaggerRootComponent wraps this factory in DoubleCheck and returns the resulting store from
    // getDisabler as its Entitlements, so one store serves every call of that getter.
    return newPurchaseSettingsStore(contextProvider.get());
  }

  public static PurchaseSettingsStoreFactory create(Provider<Context> contextProvider) {
    return new PurchaseSettingsStoreFactory(contextProvider);
  }

  public static PurchaseSettingsStore newPurchaseSettingsStore(Context context) {
    return new PurchaseSettingsStore(context);
  }
}
