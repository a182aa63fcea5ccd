/*
 * Supplies an androidx FragmentManager from FragmentModule.provideSupportFragmentManager. It
 * returns whatever manager the module chooses and fails on null.
 */
package fm.superplayer.jukebot.current.injection;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideSupportFragmentManagerFactory implements Factory<FragmentManager> {
  private final FragmentModule module;

  public FragmentModule_ProvideSupportFragmentManagerFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // Each call asks the module again; the factory keeps no FragmentManager, so it never hands out
    // one cached in this class.
    return provideSupportFragmentManager(module);
  }

  public static FragmentModule_ProvideSupportFragmentManagerFactory create(FragmentModule module) {
    return new FragmentModule_ProvideSupportFragmentManagerFactory(module);
  }

  public static FragmentManager provideSupportFragmentManager(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideSupportFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
