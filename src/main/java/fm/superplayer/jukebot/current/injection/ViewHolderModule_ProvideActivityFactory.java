/*
 * Supplies an Activity taken from ViewHolderModule. The factory has no upstream providers, so the
 * value depends only on the module instance held in its field.
 */
package fm.superplayer.jukebot.current.injection;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewHolderModule_ProvideActivityFactory implements Factory<Activity> {
  private final ViewHolderModule module;

  public ViewHolderModule_ProvideActivityFactory(ViewHolderModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ViewHolderModule_ProvideActivityFactory create(ViewHolderModule module) {
    return new ViewHolderModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ViewHolderModule instance) {
    // Throws NullPointerException if the module returns null, so consumers never receive a null
    // Activity from this path.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
