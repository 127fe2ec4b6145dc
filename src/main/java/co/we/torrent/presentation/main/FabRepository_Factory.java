/*
 * Dagger factory for FabRepository. create hands out one static factory instance, while get,
 * provideInstance and newFabRepository each construct a fresh repository. The factory itself keeps
 * no repository.
 */
package co.we.torrent.presentation.main;

import dagger.internal.Factory;

public final class FabRepository_Factory implements Factory<FabRepository> {
  private static final FabRepository_Factory INSTANCE = new FabRepository_Factory();

  public static FabRepository_Factory create() {
    return INSTANCE;
  }

  public static FabRepository newFabRepository() {
    return new FabRepository();
  }

  public static FabRepository provideInstance() {
    return new FabRepository();
  }

  @Override
  public FabRepository get() {
    return provideInstance();
  }
}
