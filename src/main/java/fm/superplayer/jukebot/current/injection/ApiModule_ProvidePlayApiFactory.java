package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.PlayApi;
import fm.superplayer.jukebot.current.infra.api.play.PlayApiImpl;

public final class ApiModule_ProvidePlayApiFactory implements Factory<PlayApi> {
  @Override
  public PlayApi get() {
    // Always throws, so this instance can never serve as a provider. Callers must use the static
    // providePlayApi.
    throw new UnsupportedOperationException();
  }

  public static PlayApi providePlayApi(ApiModule instance,
      PlayApiImpl playApiImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.providePlayApi(playApiImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
