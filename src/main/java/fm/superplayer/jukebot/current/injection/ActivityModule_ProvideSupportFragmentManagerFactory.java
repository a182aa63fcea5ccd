/*
 * Hands Dagger the FragmentManager that an ActivityModule provides. The factory keeps only the
 * module it was created with, and get() delegates to the static provideSupportFragmentManager. A
 * null from the module makes checkNotNull throw with the message shown, rather than injecting null
 * into anything that depends on it.
 */
package fm.superplayer.jukebot.current.injection;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideSupportFragmentManagerFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideSupportFragmentManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideSupportFragmentManager(module);
  }

  public static ActivityModule_ProvideSupportFragmentManagerFactory create(ActivityModule module) {
    return new ActivityModule_ProvideSupportFragmentManagerFactory(module);
  }

  public static FragmentManager provideSupportFragmentManager(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideSupportFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
