/*
 * Dagger factory for ListListenerContainer. create always returns the same static factory. get and
 * provideInstance build a new container on every call, as newListListenerContainer does, and the
 * factory itself keeps no container.
 */
package co.we.torrent.presentation.main.ui;

import dagger.internal.Factory;

public final class ListListenerContainer_Factory implements Factory<ListListenerContainer> {
  private static final ListListenerContainer_Factory INSTANCE = new ListListenerContainer_Factory();

  public static ListListenerContainer_Factory create() {
    return INSTANCE;
  }

  public static ListListenerContainer newListListenerContainer() {
    return new ListListenerContainer();
  }

  public static ListListenerContainer provideInstance() {
    return new ListListenerContainer();
  }

  @Override
  public ListListenerContainer get() {
    return provideInstance();
  }
}
