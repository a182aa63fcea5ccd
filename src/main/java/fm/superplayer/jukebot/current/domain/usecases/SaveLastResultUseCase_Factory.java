/*
 * Supplies SaveLastResultUseCase instances by holding a provider of LastResultCache, asking it for
 * a cache each time get() runs, and handing that cache to the use case's constructor.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.LastResultCache;

import javax.inject.Provider;

public final class SaveLastResultUseCase_Factory implements Factory<SaveLastResultUseCase> {
  private final Provider<LastResultCache> lastResultCacheProvider;

  public SaveLastResultUseCase_Factory(Provider<LastResultCache> lastResultCacheProvider) {
    this.lastResultCacheProvider = lastResultCacheProvider;
  }

  @Override
  public SaveLastResultUseCase get() {
    return newInstance(lastResultCacheProvider.get());
  }

  public static SaveLastResultUseCase_Factory create(
      Provider<LastResultCache> lastResultCacheProvider) {
    return new SaveLastResultUseCase_Factory(lastResultCacheProvider);
  }

  /**
   * Static, so callers that already hold a LastResultCache can build the use case without wrapping
   * it in a provider.
   */
  public static SaveLastResultUseCase newInstance(LastResultCache lastResultCache) {
    return new SaveLastResultUseCase(lastResultCache);
  }
}
