/*
 * Supplies GetHighlightsUseCaseImpl objects to Dagger, joining the cached Account with a
 * HighlightsApi. create() keeps the two providers unresolved, and get() takes one value from each
 * and passes them to newInstance(). newInstance() can also be called directly when the caller
 * already holds both objects.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.HighlightsApi;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;

import javax.inject.Provider;

public final class GetHighlightsUseCaseImpl_Factory implements Factory<GetHighlightsUseCaseImpl> {
  private final Provider<SingleCache<Account>> accountCacheProvider;

  private final Provider<HighlightsApi> highlightsApiProvider;

  public GetHighlightsUseCaseImpl_Factory(Provider<SingleCache<Account>> accountCacheProvider,
      Provider<HighlightsApi> highlightsApiProvider) {
    this.accountCacheProvider = accountCacheProvider;
    this.highlightsApiProvider = highlightsApiProvider;
  }

  @Override
  public GetHighlightsUseCaseImpl get() {
    // On every call the cache is resolved before the api, and a newly constructed use case is
    // returned.
    return newInstance(accountCacheProvider.get(), highlightsApiProvider.get());
  }

  public static GetHighlightsUseCaseImpl_Factory create(
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<HighlightsApi> highlightsApiProvider) {
    return new GetHighlightsUseCaseImpl_Factory(accountCacheProvider, highlightsApiProvider);
  }

  public static GetHighlightsUseCaseImpl newInstance(SingleCache<Account> cache,
      HighlightsApi api) {
    return new GetHighlightsUseCaseImpl(cache, api);
  }
}
