/*
 * Binds the PlayerManager interface to what SmallWorkersModule.providePlayerManagerUseCase returns
 * for a PlayerManagerImpl obtained from implProvider. get() resolves the impl and delegates to the
 * static helper, which throws NullPointerException if the module returns null.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.player.PlayerManager;
import fm.superplayer.jukebot.current.infra.player.PlayerManagerImpl;

import javax.inject.Provider;

public final class SmallWorkersModule_ProvidePlayerManagerUseCaseFactory implements Factory<PlayerManager> {
  private final SmallWorkersModule module;

  /**
   * Asked for a PlayerManagerImpl on every get(). Whether consumers share one player manager
   * depends on that provider's scoping, since this class stores none.
   */
  private final Provider<PlayerManagerImpl> implProvider;

  public SmallWorkersModule_ProvidePlayerManagerUseCaseFactory(SmallWorkersModule module,
      Provider<PlayerManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PlayerManager get() {
    return providePlayerManagerUseCase(module, implProvider.get());
  }

  public static SmallWorkersModule_ProvidePlayerManagerUseCaseFactory create(SmallWorkersModule module,
      Provider<PlayerManagerImpl> implProvider) {
    return new SmallWorkersModule_ProvidePlayerManagerUseCaseFactory(module, implProvider);
  }

  public static PlayerManager providePlayerManagerUseCase(SmallWorkersModule instance,
      PlayerManagerImpl impl) {
    return Preconditions.checkNotNull(instance.providePlayerManagerUseCase(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
