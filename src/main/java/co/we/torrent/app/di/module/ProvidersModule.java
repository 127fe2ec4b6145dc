/*
 * Declares two Dagger provisions: a consent store built from a Context, and a PurchaseStatus view
 * of IapUserStatus.
 */
package co.we.torrent.app.di.module;

import android.content.Context;

import app.consent.PreferenceConsentStore;

import co.we.torrent.app.feature.ads.PurchaseStatus;
import co.we.torrent.app.billing.IapUserStatus;

import dagger.Provides;

@dagger.Module
public abstract class ProvidersModule {

  @Provides
  public static PreferenceConsentStore providePreferenceConsentStore(Context context) {
    return new PreferenceConsentStore(context);
  }

  @Provides
  public static PurchaseStatus provideRepository(IapUserStatus userRepo) {
    // The method reference calls getHasPurchased on each query, so the answer follows the current
    // user status rather than a snapshot.
    return userRepo::getHasPurchased;
  }
}
