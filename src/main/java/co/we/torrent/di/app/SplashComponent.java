/*
 * Dagger subcomponent in the Splash scope that hands out the splash screen presenter.
 */
package co.we.torrent.di.app;

import co.we.torrent.di.scopes.Splash;
import co.we.torrent.presentation.splash.presenter.SplashPresenter;

import dagger.Subcomponent;

@Splash
@Subcomponent
public interface SplashComponent {
    SplashPresenter getSplashPresenter();
}
