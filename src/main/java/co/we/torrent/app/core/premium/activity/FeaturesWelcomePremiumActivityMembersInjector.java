package co.we.torrent.app.core.premium.activity;

import co.we.torrent.app.prefs.AppFlags;

import dagger.internal.InjectedFieldSignature;

public final class FeaturesWelcomePremiumActivityMembersInjector {
  @InjectedFieldSignature
  public static void injectStore(BaseTrialPremiumActivity instance, AppFlags store) {
    // Stores AppFlags into appStorage directly; a null argument is stored unchanged.
    instance.appStorage = store;
  }
}
