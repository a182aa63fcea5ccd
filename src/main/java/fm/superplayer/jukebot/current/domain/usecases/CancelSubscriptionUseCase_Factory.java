/*
 * Creates CancelSubscriptionUseCase objects from an account cache, an AccountRepository and an
 * AccountsService. Each get() obtains one of each from the stored providers and passes them to
 * newInstance, which calls the use case constructor with them in that order.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.api.service.AccountsService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancelSubscriptionUseCase_Factory implements Factory<CancelSubscriptionUseCase> {
  // Yields the SingleCache<Account> that newInstance takes as newAccountCache.
  private final Provider<SingleCache<Account>> newAccountProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  // Yields the AccountsService that newInstance takes as accountsService.
  private final Provider<AccountsService> serviceProvider;

  public CancelSubscriptionUseCase_Factory(Provider<SingleCache<Account>> newAccountProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<AccountsService> serviceProvider) {
    this.newAccountProvider = newAccountProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CancelSubscriptionUseCase get() {
    // A new use case is built per call. Any state shared between use cases comes only from the
    // objects the providers return.
    return newInstance(newAccountProvider.get(), accountRepositoryProvider.get(), serviceProvider.get());
  }

  public static CancelSubscriptionUseCase_Factory create(
      Provider<SingleCache<Account>> newAccountProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<AccountsService> serviceProvider) {
    return new CancelSubscriptionUseCase_Factory(newAccountProvider, accountRepositoryProvider, serviceProvider);
  }

  // Parameter order matches the constructor call, and all three types differ, so a swapped pair
  // fails to compile.
  public static CancelSubscriptionUseCase newInstance(SingleCache<Account> newAccountCache,
      AccountRepository accountRepository, AccountsService accountsService) {
    return new CancelSubscriptionUseCase(newAccountCache, accountRepository, accountsService);
  }
}
