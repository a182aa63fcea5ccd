/*
 * Binds UserPlaylistMenuOptionsProvider to the object that
 * SmallWorkersModule.provideUserPlaylistOptions returns for a UserPlaylistMenuOptionsProviderImpl
 * drawn from implProvider. get() resolves the impl and calls the module through the static helper,
 * which throws NullPointerException on a null result. The bound type is the domain.usecases
 * interface, a separate key from the TrackMenuOptionsProvider binding.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistMenuOptionsProvider;
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistMenuOptionsProviderImpl;

import javax.inject.Provider;

public final class SmallWorkersModule_ProvideUserPlaylistOptionsFactory implements Factory<UserPlaylistMenuOptionsProvider> {
  private final SmallWorkersModule module;

  /**
   * Queried on every get(); this class stores no impl, so sharing depends on the provider's scope.
   */
  private final Provider<UserPlaylistMenuOptionsProviderImpl> implProvider;

  public SmallWorkersModule_ProvideUserPlaylistOptionsFactory(SmallWorkersModule module,
      Provider<UserPlaylistMenuOptionsProviderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public UserPlaylistMenuOptionsProvider get() {
    return provideUserPlaylistOptions(module, implProvider.get());
  }

  public static SmallWorkersModule_ProvideUserPlaylistOptionsFactory create(SmallWorkersModule module,
      Provider<UserPlaylistMenuOptionsProviderImpl> implProvider) {
    return new SmallWorkersModule_ProvideUserPlaylistOptionsFactory(module, implProvider);
  }

  public static UserPlaylistMenuOptionsProvider provideUserPlaylistOptions(SmallWorkersModule instance,
      UserPlaylistMenuOptionsProviderImpl impl) {
    return Preconditions.checkNotNull(instance.provideUserPlaylistOptions(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
