/*
 * Binds UserPlaylistUseCase. get() obtains a UserPlaylistUseCaseImpl from implProvider and passes
 * it to SmallWorkersModule.provideUserPlaylistUseCase. The result is returned under the interface
 * type once it has been checked for null.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistUseCase;
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistUseCaseImpl;

import javax.inject.Provider;

public final class SmallWorkersModule_ProvideUserPlaylistUseCaseFactory implements Factory<UserPlaylistUseCase> {
  private final SmallWorkersModule module;

  private final Provider<UserPlaylistUseCaseImpl> implProvider;

  public SmallWorkersModule_ProvideUserPlaylistUseCaseFactory(SmallWorkersModule module,
      Provider<UserPlaylistUseCaseImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public UserPlaylistUseCase get() {
    // The impl is built before the module runs, so an exception from implProvider ends the call
    // before the module is reached.
    return provideUserPlaylistUseCase(module, implProvider.get());
  }

  public static SmallWorkersModule_ProvideUserPlaylistUseCaseFactory create(SmallWorkersModule module,
      Provider<UserPlaylistUseCaseImpl> implProvider) {
    return new SmallWorkersModule_ProvideUserPlaylistUseCaseFactory(module, implProvider);
  }

  /**
   * The static form takes an impl directly; its null check is the same as on the get() path.
   */
  public static UserPlaylistUseCase provideUserPlaylistUseCase(SmallWorkersModule instance,
      UserPlaylistUseCaseImpl impl) {
    return Preconditions.checkNotNull(instance.provideUserPlaylistUseCase(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
