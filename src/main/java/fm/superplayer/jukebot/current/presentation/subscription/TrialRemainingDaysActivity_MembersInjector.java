/*
 * Places a SubscriptionNavigator, fetched from the stored provider on each injectMembers call,
 * directly into the navigator field of a TrialRemainingDaysActivity. As a field write it runs no
 * activity code, and it needs that field to be non-private.
 */
package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class TrialRemainingDaysActivity_MembersInjector implements MembersInjector<TrialRemainingDaysActivity> {
  private final Provider<SubscriptionNavigator> navigatorProvider;

  public TrialRemainingDaysActivity_MembersInjector(Provider<SubscriptionNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(TrialRemainingDaysActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(TrialRemainingDaysActivity instance,
      SubscriptionNavigator navigator) {
    instance.navigator = navigator;
  }
}
