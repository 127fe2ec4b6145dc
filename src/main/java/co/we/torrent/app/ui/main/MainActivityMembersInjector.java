/*
 * Fills the seven @Inject fields of MainActivity, with one static method per field. Each method
 * stores the given object straight into that field of the passed activity. Because the assignments
 * are direct, those fields must stay non-private and in MainActivity's package. Renaming a field
 * means renaming its method and the string in its @InjectedFieldSignature, which names the field
 * the method fills. The methods keep no state and need no particular order, but each field stays
 * null until its method has run.
 */
package co.we.torrent.app.ui.main;

import co.we.torrent.app.analytics.IapScreenAnalytics;
import co.we.torrent.app.analytics.TorrentAnalytics;
import co.we.torrent.app.billing.IapUserStatus;
import co.we.torrent.app.prefs.AppFlags;
import co.we.torrent.app.review.RatePromptController;

import dagger.internal.InjectedFieldSignature;

public final class MainActivityMembersInjector {
  @InjectedFieldSignature("co.we.torrent.app.ui.main.MainActivity.iapScreenAnalytics")
  public static void injectIapScreenAnalytics(MainActivity instance, IapScreenAnalytics iapScreenAnalytics) {
    instance.iapScreenAnalytics = iapScreenAnalytics;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.main.MainActivity.ratePromptController")
  public static void injectRatePromptController(MainActivity instance, RatePromptController ratePromptController) {
    instance.ratePromptController = ratePromptController;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.main.MainActivity.unmeteredPolicy")
  public static void injectUnmeteredPolicy(MainActivity instance, UnmeteredPolicy unmeteredPolicy) {
    instance.unmeteredPolicy = unmeteredPolicy;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.main.MainActivity.appFlags")
  public static void injectAppFlags(MainActivity instance, AppFlags appFlags) {
    instance.appFlags = appFlags;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.main.MainActivity.viewModelFactory")
  public static void injectViewModelFactory(MainActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.main.MainActivity.torrentAnalytics")
  public static void injectTorrentAnalytics(MainActivity instance, TorrentAnalytics torrentAnalytics) {
    instance.torrentAnalytics = torrentAnalytics;
  }

  @InjectedFieldSignature("co.we.torrent.app.ui.main.MainActivity.userRepository")
  public static void injectUserRepository(MainActivity instance, IapUserStatus userRepository) {
    instance.userRepository = userRepository;
  }
}
