package fm.superplayer.jukebot.old.cancellationFlow.activity;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;

/**
 * Writes accountCache directly, so that field cannot be private in BaseSubscriptionInfoActivity.
 */
public final class BaseSubscriptionInfoActivity_MembersInjector implements MembersInjector<BaseSubscriptionInfoActivity> {
  public static void injectAccountCache(BaseSubscriptionInfoActivity instance,
      SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }
}
