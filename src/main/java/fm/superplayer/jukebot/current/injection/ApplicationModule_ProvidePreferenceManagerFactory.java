/*
 * Supplies the SharedPreferences binding by calling ApplicationModule.providePreferenceManager
 * each time get runs, caching nothing itself. A null result throws NullPointerException with the
 * message below instead of reaching consumers. The static providePreferenceManager offers the same
 * checked call without building a factory.
 */
package fm.superplayer.jukebot.current.injection;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePreferenceManagerFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePreferenceManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return providePreferenceManager(module);
  }

  public static ApplicationModule_ProvidePreferenceManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidePreferenceManagerFactory(module);
  }

  public static SharedPreferences providePreferenceManager(ApplicationModule module) {
    return Preconditions.checkNotNull(module.providePreferenceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
