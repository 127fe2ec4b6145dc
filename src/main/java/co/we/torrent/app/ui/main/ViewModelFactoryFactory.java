/*
 * Holds no state, so create() always returns the one shared INSTANCE, yet each get() still
 * constructs a new ViewModelFactory.
 */
package co.we.torrent.app.ui.main;

import dagger.internal.Factory;

public final class ViewModelFactoryFactory implements Factory<ViewModelFactory> {
  private static final ViewModelFactoryFactory INSTANCE = new ViewModelFactoryFactory();

  @Override
  public ViewModelFactory get() {
    return newInstance();
  }

  public static ViewModelFactoryFactory create() {
    return INSTANCE;
  }

  public static ViewModelFactory newInstance() {
    return new ViewModelFactory();
  }
}
