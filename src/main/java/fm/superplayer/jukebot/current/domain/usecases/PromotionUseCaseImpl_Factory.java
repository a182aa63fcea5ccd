/*
 * Builds PromotionUseCaseImpl objects for dependency injection. The constructor stores two
 * providers, one for the promotion API and one for the account cache. Each call to get() pulls a
 * value from both providers and passes them to newInstance. Nothing is cached here, so whether
 * instances are shared depends on the providers supplied.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.PromotionApi;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;

import javax.inject.Provider;

public final class PromotionUseCaseImpl_Factory implements Factory<PromotionUseCaseImpl> {
  private final Provider<PromotionApi> promotionApiProvider;

  private final Provider<SingleCache<Account>> accountCacheProvider;

  public PromotionUseCaseImpl_Factory(Provider<PromotionApi> promotionApiProvider,
      Provider<SingleCache<Account>> accountCacheProvider) {
    this.promotionApiProvider = promotionApiProvider;
    this.accountCacheProvider = accountCacheProvider;
  }

  @Override
  public PromotionUseCaseImpl get() {
    // Both providers are queried on every call, API first and cache second, matching the
    // constructor's parameter order.
    return newInstance(promotionApiProvider.get(), accountCacheProvider.get());
  }

  public static PromotionUseCaseImpl_Factory create(Provider<PromotionApi> promotionApiProvider,
      Provider<SingleCache<Account>> accountCacheProvider) {
    return new PromotionUseCaseImpl_Factory(promotionApiProvider, accountCacheProvider);
  }

  public static PromotionUseCaseImpl newInstance(PromotionApi promotionApi,
      SingleCache<Account> accountCache) {
    return new PromotionUseCaseImpl(promotionApi, accountCache);
  }
}
