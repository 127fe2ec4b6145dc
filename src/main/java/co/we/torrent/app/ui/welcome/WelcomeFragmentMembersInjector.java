package co.we.torrent.app.ui.welcome;

import co.we.torrent.app.analytics.IapScreenAnalytics;
import co.we.torrent.app.analytics.NewUserAnalytics;
import co.we.torrent.app.prefs.AppFlags;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Binding is only passed through, so one injector serves every BaseWelcomeActivity whatever its
 * binding type.
 */
public final class WelcomeFragmentMembersInjector<Binding extends c.z.a> implements MembersInjector<BaseWelcomeActivity<Binding>>
		{
  /**
   * Method names differ from the fields they fill: injectSession sets appAnalytics,
   * injectPreferences sets appStorage, injectNavigator sets navigationAnalytics. Go by the
   * annotation strings.
   */
  @InjectedFieldSignature("co.we.torrent.app.ui.welcome.BaseWelcomeActivity.appAnalytics")
  public static <Binding extends c.z.a> void injectSession(
      BaseWelcomeActivity<Binding> instance, NewUserAnalytics appAnalytics) {
    instance.appAnalytics = appAnalytics;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.welcome.BaseWelcomeActivity.appStorage")
  public static <Binding extends c.z.a> void injectPreferences(BaseWelcomeActivity<Binding> instance,
      AppFlags appStorage) {
    instance.appStorage = appStorage;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.welcome.BaseWelcomeActivity.navigationAnalytics")
  public static <Binding extends c.z.a> void injectNavigator(
      BaseWelcomeActivity<Binding> instance, IapScreenAnalytics navigationAnalytics) {
    instance.navigationAnalytics = navigationAnalytics;
  }
}
