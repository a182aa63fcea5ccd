/*
 * Supplies the PlayerStateProvider binding by delegating to
 * ApplicationModule.providePlayerStateProvider on every get call. This class stores only the
 * module and keeps no instance, so any sharing of one PlayerStateProvider is decided by the
 * module. A null return throws NullPointerException with the message given in
 * providePlayerStateProvider.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;

public final class ApplicationModule_ProvidePlayerStateProviderFactory implements Factory<PlayerStateProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePlayerStateProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PlayerStateProvider get() {
    return providePlayerStateProvider(module);
  }

  public static ApplicationModule_ProvidePlayerStateProviderFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidePlayerStateProviderFactory(module);
  }

  public static PlayerStateProvider providePlayerStateProvider(ApplicationModule module) {
    return Preconditions.checkNotNull(module.providePlayerStateProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
