/*
 * Assembles TrialUseCase objects from five dependencies: the account SingleCache,
 * AccountRepository, SubscriptionsApi, TrialNotificationScheduler and TrialCache. Each one is held
 * behind its own provider, which is set once in the constructor and never changed. When get()
 * runs, it queries the five providers in field order and passes the results straight to
 * newInstance, which calls the TrialUseCase constructor. The factory keeps no reference to the
 * object it builds.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.SubscriptionsApi;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache;
import fm.superplayer.jukebot.current.domain.workers.schedulers.TrialNotificationScheduler;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;

import javax.inject.Provider;

public final class TrialUseCase_Factory implements Factory<TrialUseCase> {
  private final Provider<SingleCache<Account>> accountCacheProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SubscriptionsApi> subscriptionsApiProvider;

  private final Provider<TrialNotificationScheduler> trialNotificationSchedulerProvider;

  private final Provider<TrialCache> trialCacheProvider;

  /**
   * All five providers are stored as given. A null provider is not rejected here and would only
   * fail when get() dereferences it.
   */
  public TrialUseCase_Factory(Provider<SingleCache<Account>> accountCacheProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SubscriptionsApi> subscriptionsApiProvider,
      Provider<TrialNotificationScheduler> trialNotificationSchedulerProvider,
      Provider<TrialCache> trialCacheProvider) {
    this.accountCacheProvider = accountCacheProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.subscriptionsApiProvider = subscriptionsApiProvider;
    this.trialNotificationSchedulerProvider = trialNotificationSchedulerProvider;
    this.trialCacheProvider = trialCacheProvider;
  }

  @Override
  public TrialUseCase get() {
    // Arguments follow the field order: account cache, repository, subscriptions API, scheduler,
    // then trial cache. This is the same order newInstance expects.
    return newInstance(accountCacheProvider.get(), accountRepositoryProvider.get(),
        subscriptionsApiProvider.get(), trialNotificationSchedulerProvider.get(),
        trialCacheProvider.get());
  }

  public static TrialUseCase_Factory create(Provider<SingleCache<Account>> accountCacheProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SubscriptionsApi> subscriptionsApiProvider,
      Provider<TrialNotificationScheduler> trialNotificationSchedulerProvider,
      Provider<TrialCache> trialCacheProvider) {
    // Returns a new factory on each call, since nothing is memoized.
    return new TrialUseCase_Factory(accountCacheProvider, accountRepositoryProvider, subscriptionsApiProvider, trialNotificationSchedulerProvider, trialCacheProvider);
  }

  /**
   * Usable directly when all five dependencies are already resolved, bypassing providers entirely.
   */
  public static TrialUseCase newInstance(SingleCache<Account> accountCache,
      AccountRepository accountRepository, SubscriptionsApi subscriptionsApi,
      TrialNotificationScheduler trialNotificationScheduler, TrialCache trialCache) {
    return new TrialUseCase(accountCache, accountRepository, subscriptionsApi, trialNotificationScheduler, trialCache);
  }
}
