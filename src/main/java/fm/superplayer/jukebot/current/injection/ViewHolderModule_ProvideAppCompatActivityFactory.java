/*
 * Supplies an AppCompatActivity from ViewHolderModule, typed as AppCompatActivity rather than
 * Activity. Like the Activity factory for the same module, it takes no inputs besides the held
 * module.
 */
package fm.superplayer.jukebot.current.injection;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewHolderModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final ViewHolderModule module;

  public ViewHolderModule_ProvideAppCompatActivityFactory(ViewHolderModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return provideAppCompatActivity(module);
  }

  public static ViewHolderModule_ProvideAppCompatActivityFactory create(ViewHolderModule module) {
    return new ViewHolderModule_ProvideAppCompatActivityFactory(module);
  }

  public static AppCompatActivity provideAppCompatActivity(ViewHolderModule instance) {
    // A null return from the module becomes a NullPointerException with this message rather than
    // being passed on.
    return Preconditions.checkNotNull(instance.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
