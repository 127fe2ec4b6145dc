/*
 * Dagger factory for PurchaseStorage, with the Context requested from the provider only when get()
 * runs.
 */
package app.billing.purchase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PurchaseStorage over the Context from the provider.
 */
public final class PurchaseStorageFactory implements Factory<PurchaseStorage> {
  private final Provider<Context> contextProvider;

  public PurchaseStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PurchaseStorage get() {
    // Every instance opens the same "iap_billing" file, and Android hands out one
    // SharedPreferences object per file name within a process, so separate instances share state.
    return newPurchaseStorage(contextProvider.get());
  }

  public static PurchaseStorageFactory create(Provider<Context> contextProvider) {
    return new PurchaseStorageFactory(contextProvider);
  }

  public static PurchaseStorage newPurchaseStorage(Context context) {
    return new PurchaseStorage(context);
  }
}
