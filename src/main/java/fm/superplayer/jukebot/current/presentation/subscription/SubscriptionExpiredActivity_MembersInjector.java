package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.shared.AuthNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

/**
 * All three collaborators are assigned straight to fields, so each field must stay non-private; no
 * method checks its argument for null.
 */
public final class SubscriptionExpiredActivity_MembersInjector implements MembersInjector<SubscriptionExpiredActivity> {
  public static void injectAccountCache(SubscriptionExpiredActivity instance,
      SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }

  public static void injectSubscriptionNavigator(SubscriptionExpiredActivity instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.subscriptionNavigator = subscriptionNavigator;
  }

  public static void injectAuthNavigator(SubscriptionExpiredActivity instance,
      AuthNavigator authNavigator) {
    instance.authNavigator = authNavigator;
  }
}
