package co.we.torrent.app.core.premium.activity;

import co.we.torrent.app.prefs.AppFlags;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FeaturesWelcomePremiumActivityMembersInjector implements MembersInjector<BaseTrialPremiumActivity> {
  private final Provider<AppFlags> storeProvider;

  public FeaturesWelcomePremiumActivityMembersInjector(Provider<AppFlags> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(BaseTrialPremiumActivity instance) {
    injectStore(instance, storeProvider.get());
  }

  @InjectedFieldSignature("co.we.torrent.app.core.premium.activity.BaseTrialPremiumActivity.appStorage")
  public static void injectStore(BaseTrialPremiumActivity instance, AppFlags store) {
    // Stores AppFlags into appStorage directly; a null argument is stored unchanged.
    instance.appStorage = store;
  }
}
