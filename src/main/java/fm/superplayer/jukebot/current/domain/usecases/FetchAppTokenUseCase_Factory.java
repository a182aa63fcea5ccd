/*
 * Supplies FetchAppTokenUseCase objects to Dagger, pairing an AccessTokenApi with an AppInfoCache
 * taken from their providers at get() time. The static create() stores the providers without
 * resolving them. newInstance() is the plain constructor call that get() goes through.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.AccessTokenApi;
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache;

import javax.inject.Provider;

public final class FetchAppTokenUseCase_Factory implements Factory<FetchAppTokenUseCase> {
  private final Provider<AccessTokenApi> accessTokenApiProvider;

  private final Provider<AppInfoCache> appInfoCacheProvider;

  public FetchAppTokenUseCase_Factory(Provider<AccessTokenApi> accessTokenApiProvider,
      Provider<AppInfoCache> appInfoCacheProvider) {
    this.accessTokenApiProvider = accessTokenApiProvider;
    this.appInfoCacheProvider = appInfoCacheProvider;
  }

  @Override
  public FetchAppTokenUseCase get() {
    // Each call asks both providers again and builds a new FetchAppTokenUseCase. Whether the api
    // and cache objects are shared between use cases depends on what the providers return.
    return newInstance(accessTokenApiProvider.get(), appInfoCacheProvider.get());
  }

  public static FetchAppTokenUseCase_Factory create(Provider<AccessTokenApi> accessTokenApiProvider,
      Provider<AppInfoCache> appInfoCacheProvider) {
    return new FetchAppTokenUseCase_Factory(accessTokenApiProvider, appInfoCacheProvider);
  }

  public static FetchAppTokenUseCase newInstance(AccessTokenApi api, AppInfoCache cache) {
    return new FetchAppTokenUseCase(api, cache);
  }
}
