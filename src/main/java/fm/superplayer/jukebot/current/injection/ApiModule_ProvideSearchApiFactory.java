package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.SearchApi;
import fm.superplayer.jukebot.current.infra.api.search.SearchApiImpl;

public final class ApiModule_ProvideSearchApiFactory implements Factory<SearchApi> {
  @Override
  public SearchApi get() {
    // Always throws, so this instance can never serve as a provider. Callers must use the static
    // provideSearchApi.
    throw new UnsupportedOperationException();
  }

  public static SearchApi provideSearchApi(ApiModule instance,
      SearchApiImpl searchApiImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideSearchApi(searchApiImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
