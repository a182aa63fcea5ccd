/*
 * Produces SaveSearchUseCase objects: get() fetches a SearchHistoryCache from the stored provider
 * and passes it to newInstance, which calls the constructor directly.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.SearchHistoryCache;

import javax.inject.Provider;

public final class SaveSearchUseCase_Factory implements Factory<SaveSearchUseCase> {
  private final Provider<SearchHistoryCache> searchHistoryCacheProvider;

  public SaveSearchUseCase_Factory(Provider<SearchHistoryCache> searchHistoryCacheProvider) {
    this.searchHistoryCacheProvider = searchHistoryCacheProvider;
  }

  @Override
  public SaveSearchUseCase get() {
    // A fresh use case is built per call, and the cache it receives is whatever the provider
    // returns, shared or not.
    return newInstance(searchHistoryCacheProvider.get());
  }

  public static SaveSearchUseCase_Factory create(
      Provider<SearchHistoryCache> searchHistoryCacheProvider) {
    return new SaveSearchUseCase_Factory(searchHistoryCacheProvider);
  }

  public static SaveSearchUseCase newInstance(SearchHistoryCache searchHistoryCache) {
    return new SaveSearchUseCase(searchHistoryCache);
  }
}
