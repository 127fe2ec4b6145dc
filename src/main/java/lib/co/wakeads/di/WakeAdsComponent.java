/*
 * Declares the singleton-scoped component backed by WakeAdsModule, with one member-injection
 * method for each of three library classes.
 */
package lib.co.wakeads.di;

import dagger.Component;

import javax.inject.Singleton;

import lib.co.wakeads.WakeAppLib;
import lib.co.wakeads.ui.AdsFragment;
import lib.co.wakeads.ui.WakeUpActivity;

@Singleton
@Component(modules = { WakeAdsModule.class})
public interface WakeAdsComponent {

    void inject(WakeAppLib wakeAppLib);

    void inject(AdsFragment adsFragment);

    void inject(WakeUpActivity activity);
}
