/*
 * Fills the userRepository field of a DetailTorrentFilesFragment from a Provider. The constructor
 * and create only store the provider, and injectMembers hands its value to the static
 * injectUserRepository, which writes the field directly.
 */
package co.we.torrent.presentation.old.fragments;

import co.we.torrent.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailTorrentFilesFragment_MembersInjector implements MembersInjector<DetailTorrentFilesFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  public DetailTorrentFilesFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<DetailTorrentFilesFragment> create(Provider<UserRepository> userRepositoryProvider) {
    return new DetailTorrentFilesFragment_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(DetailTorrentFilesFragment instance) {
    // get() is called on every injection, so what each fragment receives depends on what the
    // provider returns per call.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(DetailTorrentFilesFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
