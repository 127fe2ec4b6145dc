/*
 * Fills two fields of an AddTorrentViewModel from providers. injectMembers takes one value from
 * each provider and assigns it through the matching static setter, the user status first and then
 * the analytics. The static setters assign a value passed in directly, without any provider.
 */
package co.we.torrent.base.ui.addtorrent;

import co.we.torrent.app.billing.IapUserStatus;
import co.we.torrent.app.analytics.TorrentAnalytics;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AddTorrentViewModel_MembersInjector implements MembersInjector<AddTorrentViewModel> {
  private final Provider<IapUserStatus> userRepositoryProvider;

  private final Provider<TorrentAnalytics> torrentAnalyticsProvider;

  public AddTorrentViewModel_MembersInjector(Provider<IapUserStatus> userRepositoryProvider,
      Provider<TorrentAnalytics> torrentAnalyticsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.torrentAnalyticsProvider = torrentAnalyticsProvider;
  }

  public static MembersInjector<AddTorrentViewModel> create(
      Provider<IapUserStatus> userRepositoryProvider,
      Provider<TorrentAnalytics> torrentAnalyticsProvider) {
    return new AddTorrentViewModel_MembersInjector(userRepositoryProvider, torrentAnalyticsProvider);
  }

  @Override
  public void injectMembers(AddTorrentViewModel instance) {
    // Each injectMembers call asks both providers anew, so whether the instances share their
    // values depends on the providers.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectTorrentAnalytics(instance, torrentAnalyticsProvider.get());
  }

  /**
   * The annotation records the full name of the field that this setter writes.
   */
  @InjectedFieldSignature("co.we.torrent.base.ui.addtorrent.AddTorrentViewModel.userRepository")
  public static void injectUserRepository(AddTorrentViewModel instance,
      IapUserStatus userRepository) {
    // The field is written directly, so it must be visible from this package.
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("co.we.torrent.base.ui.addtorrent.AddTorrentViewModel.torrentAnalytics")
  public static void injectTorrentAnalytics(AddTorrentViewModel instance,
      TorrentAnalytics torrentAnalytics) {
    instance.torrentAnalytics = torrentAnalytics;
  }
}
