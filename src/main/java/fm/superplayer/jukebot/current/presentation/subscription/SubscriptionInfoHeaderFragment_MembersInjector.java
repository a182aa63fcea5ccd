package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.SubscriptionNavigator;

public final class SubscriptionInfoHeaderFragment_MembersInjector implements MembersInjector<SubscriptionInfoHeaderFragment> {
  /**
   * The navigator goes in through the setter, so any setter logic runs at injection time.
   */
  public static void injectSetSubscriptionNavigator(SubscriptionInfoHeaderFragment instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.setSubscriptionNavigator(subscriptionNavigator);
  }
}
