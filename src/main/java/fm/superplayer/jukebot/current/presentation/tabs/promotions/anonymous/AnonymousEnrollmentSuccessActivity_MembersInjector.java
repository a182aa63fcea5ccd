/*
 * Supplies an AnonymousEnrollmentSuccessActivity with its presenter, an account cache, an auth
 * navigator and a subscription navigator, all through the activity's setters. injectMembers calls
 * the setters in that fixed order, fetching each value from its own stored provider just before
 * the call. Setter logic that needs another dependency can rely only on the ones set before it.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.shared.AuthNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class AnonymousEnrollmentSuccessActivity_MembersInjector implements MembersInjector<AnonymousEnrollmentSuccessActivity> {
  private final Provider<AnonymousEnrollmentSuccessPresenter> presenterProvider;
  private final Provider<SingleCache<Account>> cacheProvider;
  /**
   * navigatorProvider and navigatorProvider2 hold different types, AuthNavigator and
   * SubscriptionNavigator, and so cannot be swapped.
   */
  private final Provider<AuthNavigator> navigatorProvider;
  private final Provider<SubscriptionNavigator> navigatorProvider2;

  public AnonymousEnrollmentSuccessActivity_MembersInjector(Provider<AnonymousEnrollmentSuccessPresenter> presenterProvider,
      Provider<SingleCache<Account>> cacheProvider,
      Provider<AuthNavigator> navigatorProvider,
      Provider<SubscriptionNavigator> navigatorProvider2) {
    this.presenterProvider = presenterProvider;
    this.cacheProvider = cacheProvider;
    this.navigatorProvider = navigatorProvider;
    this.navigatorProvider2 = navigatorProvider2;
  }

  @Override
  public void injectMembers(AnonymousEnrollmentSuccessActivity instance) {
    injectSetPresenter(instance, presenterProvider.get());
    // The cache is set after the presenter, so setPresenter cannot read the cache through the
    // activity.
    injectSetAccountCache(instance, cacheProvider.get());
    injectSetAuthNavigator(instance, navigatorProvider.get());
    injectSetSubscriptionNavigator(instance, navigatorProvider2.get());
  }

  public static void injectSetPresenter(AnonymousEnrollmentSuccessActivity instance,
      AnonymousEnrollmentSuccessPresenter presenter) {
    instance.setPresenter(presenter);
  }

  /**
   * The parameter cache is a SingleCache<Account>, and the binding must produce exactly that
   * generic type.
   */
  public static void injectSetAccountCache(AnonymousEnrollmentSuccessActivity instance, SingleCache<Account> cache) {
    instance.setAccountCache(cache);
  }

  public static void injectSetAuthNavigator(AnonymousEnrollmentSuccessActivity instance, AuthNavigator navigator) {
    instance.setAuthNavigator(navigator);
  }

  /**
   * Last of the four setters, so setSubscriptionNavigator runs once all other dependencies are
   * already set.
   */
  public static void injectSetSubscriptionNavigator(AnonymousEnrollmentSuccessActivity instance,
      SubscriptionNavigator navigator) {
    instance.setSubscriptionNavigator(navigator);
  }
}
