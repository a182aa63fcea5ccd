/*
 * Exposes ApiModule's providePlayApi as a Factory for the PlayApi type, feeding it a PlayApiImpl
 * taken from the graph. Code that depends on PlayApi therefore receives whatever the module method
 * returns for that implementation.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.PlayApi;
import fm.superplayer.jukebot.current.infra.api.play.PlayApiImpl;

import javax.inject.Provider;

public final class ApiModule_ProvidePlayApiFactory implements Factory<PlayApi> {
  private final ApiModule module;

  /**
   * Supplies the concrete PlayApiImpl, whose own construction is left to whatever stands behind
   * this provider.
   */
  private final Provider<PlayApiImpl> playApiImplProvider;

  public ApiModule_ProvidePlayApiFactory(ApiModule module,
      Provider<PlayApiImpl> playApiImplProvider) {
    this.module = module;
    this.playApiImplProvider = playApiImplProvider;
  }

  @Override
  public PlayApi get() {
    // A new PlayApiImpl lookup and a new module call happen on every invocation, because this
    // class keeps no instance of its own.
    return providePlayApi(module, playApiImplProvider.get());
  }

  public static ApiModule_ProvidePlayApiFactory create(ApiModule module,
      Provider<PlayApiImpl> playApiImplProvider) {
    return new ApiModule_ProvidePlayApiFactory(module, playApiImplProvider);
  }

  public static PlayApi providePlayApi(ApiModule instance,
      PlayApiImpl playApiImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.providePlayApi(playApiImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
