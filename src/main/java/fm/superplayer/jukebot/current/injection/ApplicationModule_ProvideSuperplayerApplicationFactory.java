/*
 * Supplies the SuperplayerApplication binding by calling
 * ApplicationModule.provideSuperplayerApplication on each get, storing only the module and no
 * result. A null from the module throws NullPointerException with the message below, so consumers
 * never receive a null application. The static method gives the same checked value without a
 * factory instance.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.SuperplayerApplication;

public final class ApplicationModule_ProvideSuperplayerApplicationFactory implements Factory<SuperplayerApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSuperplayerApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SuperplayerApplication get() {
    return provideSuperplayerApplication(module);
  }

  public static ApplicationModule_ProvideSuperplayerApplicationFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSuperplayerApplicationFactory(module);
  }

  public static SuperplayerApplication provideSuperplayerApplication(ApplicationModule module) {
    return Preconditions.checkNotNull(module.provideSuperplayerApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
