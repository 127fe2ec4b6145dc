/*
 * Dagger factory for ListConfig. create returns one static factory instance, while get,
 * provideInstance and newListConfig each return a new ListConfig built with its no-argument
 * constructor.
 */
package co.we.torrent.presentation.main.ui;

import dagger.internal.Factory;

public final class ListConfig_Factory implements Factory<ListConfig> {
  private static final ListConfig_Factory INSTANCE = new ListConfig_Factory();

  public static ListConfig_Factory create() {
    return INSTANCE;
  }

  public static ListConfig newListConfig() {
    return new ListConfig();
  }

  public static ListConfig provideInstance() {
    return new ListConfig();
  }

  @Override
  public ListConfig get() {
    return provideInstance();
  }
}
