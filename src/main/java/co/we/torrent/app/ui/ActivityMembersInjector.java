/*
 * Static helpers that write injected dependencies straight into BaseActivity's adsManager and
 * userRepo fields, one field per method.
 */
package co.we.torrent.app.ui;

import co.we.torrent.app.feature.ads.AdsManager;
import co.we.torrent.app.billing.IapUserStatus;

import dagger.internal.InjectedFieldSignature;

public final class ActivityMembersInjector {

    /**
     * Each annotation names the exact field its method assigns; no null check is made.
     */
    @InjectedFieldSignature("co.we.torrent.app.ui.BaseActivity.adsManager")
    public static void injectAdsManager(BaseActivity instance, AdsManager adsManager) {
        instance.adsManager = adsManager;
    }

    @InjectedFieldSignature("co.we.torrent.app.ui.BaseActivity.userRepo")
    public static void injectUserRepo(BaseActivity instance, IapUserStatus userRepo) {
        instance.userRepo = userRepo;
    }

}
