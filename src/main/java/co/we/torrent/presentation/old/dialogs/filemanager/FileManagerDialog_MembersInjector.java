/*
 * Sets a FileManagerDialog's wakeAppLib from a Provider. The constructor and create only store the
 * provider, and injectMembers reads it once per call and hands the result to the static
 * injectWakeAppLib.
 */
package co.we.torrent.presentation.old.dialogs.filemanager;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.co.wakeads.WakeAppLib;

public final class FileManagerDialog_MembersInjector implements MembersInjector<FileManagerDialog> {
  private final Provider<WakeAppLib> wakeAppLibProvider;

  public FileManagerDialog_MembersInjector(Provider<WakeAppLib> wakeAppLibProvider) {
    this.wakeAppLibProvider = wakeAppLibProvider;
  }

  public static MembersInjector<FileManagerDialog> create(
      Provider<WakeAppLib> wakeAppLibProvider) {
    return new FileManagerDialog_MembersInjector(wakeAppLibProvider);
  }

  @Override
  public void injectMembers(FileManagerDialog instance) {
    // The provider is read at injection time, so the dialog gets whatever the provider supplies
    // then.
    injectWakeAppLib(instance, wakeAppLibProvider.get());
  }

  public static void injectWakeAppLib(FileManagerDialog instance, WakeAppLib wakeAppLib) {
    instance.wakeAppLib = wakeAppLib;
  }
}
