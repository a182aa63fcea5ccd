package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.SubscriptionNavigator;

public final class TrialRemainingDaysActivity_MembersInjector implements MembersInjector<TrialRemainingDaysActivity> {
  /**
   * Injection writes the navigator field directly, so that field cannot be private.
   */
  public static void injectNavigator(TrialRemainingDaysActivity instance,
      SubscriptionNavigator navigator) {
    instance.navigator = navigator;
  }
}
