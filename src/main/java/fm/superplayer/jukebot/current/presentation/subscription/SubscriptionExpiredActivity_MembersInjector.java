/*
 * Fills a SubscriptionExpiredActivity with the account cache, a SubscriptionNavigator and an
 * AuthNavigator. injectMembers fetches one value from each stored provider and writes it directly
 * into the activity's matching field. No activity method runs, and the three fields have to stay
 * non-private.
 */
package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.shared.AuthNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class SubscriptionExpiredActivity_MembersInjector implements MembersInjector<SubscriptionExpiredActivity> {
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<SubscriptionNavigator> subscriptionNavigatorProvider;
  private final Provider<AuthNavigator> authNavigatorProvider;

  public SubscriptionExpiredActivity_MembersInjector(Provider<SingleCache<Account>> accountCacheProvider,
      Provider<SubscriptionNavigator> subscriptionNavigatorProvider,
      Provider<AuthNavigator> authNavigatorProvider) {
    this.accountCacheProvider = accountCacheProvider;
    this.subscriptionNavigatorProvider = subscriptionNavigatorProvider;
    this.authNavigatorProvider = authNavigatorProvider;
  }

  @Override
  public void injectMembers(SubscriptionExpiredActivity instance) {
    // Order is account cache, subscription navigator, auth navigator. Plain field writes make the
    // order irrelevant to the activity, but a provider that throws leaves the later fields unset.
    injectAccountCache(instance, accountCacheProvider.get());
    injectSubscriptionNavigator(instance, subscriptionNavigatorProvider.get());
    injectAuthNavigator(instance, authNavigatorProvider.get());
  }

  /**
   * Static, so one field can be set on an existing activity without building the injector. The
   * other two methods below work the same way.
   */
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
