package fm.superplayer.jukebot.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.SubscriptionNavigator;

public final class SplSubscriptionInfoActivity_MembersInjector implements MembersInjector<SplSubscriptionInfoActivity> {
  /**
   * Assigns the navigator directly, so the activity's field must stay visible within this package.
   */
  public static void injectSubscriptionNavigator(SplSubscriptionInfoActivity instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.subscriptionNavigator = subscriptionNavigator;
  }
}
