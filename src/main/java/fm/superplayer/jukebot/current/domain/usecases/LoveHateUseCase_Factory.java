/*
 * Supplies LoveHateUseCase objects to Dagger, giving each one the cached Account and a
 * LoveHateApi. create() only keeps the providers. get() resolves both per call and passes them on
 * to newInstance(), which can also be called directly with ready values.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.LoveHateApi;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;

import javax.inject.Provider;

public final class LoveHateUseCase_Factory implements Factory<LoveHateUseCase> {
  private final Provider<SingleCache<Account>> accountCacheProvider;

  private final Provider<LoveHateApi> loveHateApiProvider;

  public LoveHateUseCase_Factory(Provider<SingleCache<Account>> accountCacheProvider,
      Provider<LoveHateApi> loveHateApiProvider) {
    this.accountCacheProvider = accountCacheProvider;
    this.loveHateApiProvider = loveHateApiProvider;
  }

  @Override
  public LoveHateUseCase get() {
    // Resolves the cache first and then the api, matching the constructor order. A new
    // LoveHateUseCase is built on every call.
    return newInstance(accountCacheProvider.get(), loveHateApiProvider.get());
  }

  public static LoveHateUseCase_Factory create(
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<LoveHateApi> loveHateApiProvider) {
    return new LoveHateUseCase_Factory(accountCacheProvider, loveHateApiProvider);
  }

  public static LoveHateUseCase newInstance(SingleCache<Account> cache, LoveHateApi api) {
    return new LoveHateUseCase(cache, api);
  }
}
