/*
 * Dagger members injector for WakeUpActivity: injectMembers takes a value from the lifecycle
 * provider on every call and writes it into the activity's package-private lifecycle field.
 */
package lib.co.wakeads.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.co.wakeads.data.WakeUpLifecycle;

public final class WakeUpActivity_MembersInjector implements MembersInjector<WakeUpActivity> {
  private final Provider<WakeUpLifecycle> lifecycleProvider;

  public WakeUpActivity_MembersInjector(Provider<WakeUpLifecycle> lifecycleProvider) {
    this.lifecycleProvider = lifecycleProvider;
  }

  public static MembersInjector<WakeUpActivity> create(
      Provider<WakeUpLifecycle> lifecycleProvider) {
    return new WakeUpActivity_MembersInjector(lifecycleProvider);
  }

  @Override public void injectMembers(WakeUpActivity instance) {
    injectLifecycle(instance, lifecycleProvider.get());
  }

  /**
   * Writes the field directly, which requires this class to share WakeUpActivity's package.
   */
  public static void injectLifecycle(WakeUpActivity instance, WakeUpLifecycle lifecycle) {
    instance.lifecycle = lifecycle;
  }
}
