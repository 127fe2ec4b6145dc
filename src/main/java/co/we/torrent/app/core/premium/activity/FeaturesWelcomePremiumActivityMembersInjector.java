/*
 * Sets the appStorage field of a BaseTrialPremiumActivity. injectMembers pulls one AppFlags from
 * its provider on each call and hands it to the static injectAppStorage, which the app component
 * also calls directly with its cached AppFlags.
 */
package co.we.torrent.app.core.premium.activity;

import co.we.torrent.app.prefs.AppFlags;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FeaturesWelcomePremiumActivityMembersInjector implements MembersInjector<BaseTrialPremiumActivity> {
  private final Provider<AppFlags> appStorageProvider;

  public FeaturesWelcomePremiumActivityMembersInjector(Provider<AppFlags> appStorageProvider) {
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public void injectMembers(BaseTrialPremiumActivity instance) {
    injectAppStorage(instance, appStorageProvider.get());
  }

  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BaseTrialPremiumActivity.appStorage")
  public static void injectAppStorage(BaseTrialPremiumActivity instance, AppFlags appStorage) {
    // A plain field write, so it compiles only while the target field stays visible to this
    // package.
    instance.appStorage = appStorage;
  }
}
