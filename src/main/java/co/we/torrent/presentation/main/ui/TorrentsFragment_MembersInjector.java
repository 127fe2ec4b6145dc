/*
 * Fills TorrentsFragment's injected container field: each call to injectMembers takes a
 * ListListenerContainer from the provider and writes it through injectContainer.
 */
package co.we.torrent.presentation.main.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TorrentsFragment_MembersInjector implements MembersInjector<TorrentsFragment> {
  private final Provider<ListListenerContainer> containerProvider;

  public TorrentsFragment_MembersInjector(Provider<ListListenerContainer> containerProvider) {
    this.containerProvider = containerProvider;
  }

  public static MembersInjector<TorrentsFragment> create(
      Provider<ListListenerContainer> containerProvider) {
    return new TorrentsFragment_MembersInjector(containerProvider);
  }

  @Override
  public void injectMembers(TorrentsFragment instance) {
    injectContainer(instance, containerProvider.get());
  }

  /**
   * Assigns the field directly, which works because the field is package-private and this class is
   * in the same package.
   */
  public static void injectContainer(TorrentsFragment instance, ListListenerContainer container) {
    instance.container = container;
  }
}
