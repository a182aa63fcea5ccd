/*
 * Writes a subscription navigator, an account cache and an auth navigator into a CarouselFragment.
 * Each value comes from its own stored provider during injectMembers and is assigned directly to a
 * field of the same name through a static helper. The fields are filled in the order listed, and
 * the fragment must be injected before it uses any of them.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.shared.AuthNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class CarouselFragment_MembersInjector implements MembersInjector<CarouselFragment> {
  private final Provider<SubscriptionNavigator> subscriptionNavigatorProvider;
  /**
   * The account cache is typed as SingleCache<Account>, so the binding has to match that exact
   * generic type.
   */
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<AuthNavigator> authNavigatorProvider;

  public CarouselFragment_MembersInjector(Provider<SubscriptionNavigator> subscriptionNavigatorProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<AuthNavigator> authNavigatorProvider) {
    this.subscriptionNavigatorProvider = subscriptionNavigatorProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.authNavigatorProvider = authNavigatorProvider;
  }

  @Override
  public void injectMembers(CarouselFragment instance) {
    // Each helper only assigns, so a null from a provider is stored as null without any check.
    injectSubscriptionNavigator(instance, subscriptionNavigatorProvider.get());
    injectAccountCache(instance, accountCacheProvider.get());
    injectAuthNavigator(instance, authNavigatorProvider.get());
  }

  public static void injectSubscriptionNavigator(CarouselFragment instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.subscriptionNavigator = subscriptionNavigator;
  }

  public static void injectAccountCache(CarouselFragment instance, SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }

  /**
   * Direct assignment, so authNavigator must stay visible to this package.
   */
  public static void injectAuthNavigator(CarouselFragment instance, AuthNavigator authNavigator) {
    instance.authNavigator = authNavigator;
  }
}
