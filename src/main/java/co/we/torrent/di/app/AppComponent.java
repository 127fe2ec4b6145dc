/*
 * Declares the application-wide injection graph from the context, navigation and ads modules, with
 * singleton scope so bindings marked @Singleton are shared by everything this component serves.
 * The inject methods fill fields of objects the framework creates itself, such as the application,
 * activities, services and fragments. The plus methods open child components for splash, main and
 * purchase screens, which can also reach these bindings.
 */
package co.we.torrent.di.app;

import co.we.torrent.AndroidApplication;
import co.we.torrent.data.core.TorrentDownload;
import co.we.torrent.data.services.TorrentTaskService;
import co.we.torrent.presentation.base.BaseActivity;
import co.we.torrent.presentation.old.fragments.DetailTorrentFilesFragment;
import co.we.torrent.presentation.old.fragments.DetailTorrentFragment;
import co.we.torrent.presentation.old.fragments.details.DetailTorrentInfoFragment;
import co.we.torrent.presentation.settings.BehaviorSettingsFragment;
import co.we.torrent.presentation.settings.ProxySettingsFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppContextModule.class,
        NavigationModule.class,
        AdsModule.class
})
public interface AppComponent {
    void inject(AndroidApplication app);
    void inject(BaseActivity activity);
    void inject(TorrentDownload service);
    void inject(TorrentTaskService service);

    void inject(DetailTorrentFilesFragment fragment);
    void inject(DetailTorrentFragment fragment);
    void inject(DetailTorrentInfoFragment fragment);
    void inject(BehaviorSettingsFragment fragment);
    void inject(ProxySettingsFragment fragment);

    SplashComponent plusSplashComponent();
    MainComponent plusMainComponent();
    PurchaseComponent plusPurchaseComponent();
}
