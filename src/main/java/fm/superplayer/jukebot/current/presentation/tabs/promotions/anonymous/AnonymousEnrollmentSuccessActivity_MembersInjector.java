package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.shared.AuthNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

/**
 * Every dependency, including the account cache and both navigators, arrives through a setter, so
 * the activity decides how each one is stored.
 */
public final class AnonymousEnrollmentSuccessActivity_MembersInjector implements MembersInjector<AnonymousEnrollmentSuccessActivity> {
  public static void injectSetPresenter(AnonymousEnrollmentSuccessActivity instance,
      AnonymousEnrollmentSuccessPresenter presenter) {
    instance.setPresenter(presenter);
  }

  /**
   * Takes a SingleCache<Account>, the same type that CarouselFragment receives as a field.
   */
  public static void injectSetAccountCache(AnonymousEnrollmentSuccessActivity instance, SingleCache<Account> cache) {
    instance.setAccountCache(cache);
  }

  public static void injectSetAuthNavigator(AnonymousEnrollmentSuccessActivity instance, AuthNavigator navigator) {
    instance.setAuthNavigator(navigator);
  }

  public static void injectSetSubscriptionNavigator(AnonymousEnrollmentSuccessActivity instance,
      SubscriptionNavigator navigator) {
    instance.setSubscriptionNavigator(navigator);
  }
}
