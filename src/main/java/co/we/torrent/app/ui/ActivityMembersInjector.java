package co.we.torrent.app.ui;

import co.we.torrent.app.ads.AdsManager;
import co.we.torrent.app.billing.IapUserStatus;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Writes the fields directly, so adsManager and userRepo in BaseActivity must stay non-private and
 * reachable from this package.
 */
public final class ActivityMembersInjector implements MembersInjector<BaseActivity> {

    @InjectedFieldSignature
    public static void injectAdsManager(BaseActivity instance, AdsManager adsManager) {
        instance.adsManager = adsManager;
    }

    @InjectedFieldSignature
    public static void injectUserRepo(BaseActivity instance, IapUserStatus userRepo) {
        instance.userRepo = userRepo;
    }

}
