/*
 * Supplies an AppCompatActivity from FragmentModule.provideAppCompatActivity. This binding is
 * separate from the plain Activity one, so a consumer asking for AppCompatActivity reaches this
 * factory.
 */
package fm.superplayer.jukebot.current.injection;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final FragmentModule module;

  public FragmentModule_ProvideAppCompatActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return provideAppCompatActivity(module);
  }

  public static FragmentModule_ProvideAppCompatActivityFactory create(FragmentModule module) {
    return new FragmentModule_ProvideAppCompatActivityFactory(module);
  }

  public static AppCompatActivity provideAppCompatActivity(FragmentModule instance) {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
