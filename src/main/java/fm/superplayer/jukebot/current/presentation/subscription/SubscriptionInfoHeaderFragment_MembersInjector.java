/*
 * Gives a SubscriptionInfoHeaderFragment its SubscriptionNavigator. The constructor stores the
 * provider, and each injectMembers call fetches a navigator and passes it to
 * setSubscriptionNavigator.
 */
package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class SubscriptionInfoHeaderFragment_MembersInjector implements MembersInjector<SubscriptionInfoHeaderFragment> {
  private final Provider<SubscriptionNavigator> subscriptionNavigatorProvider;

  public SubscriptionInfoHeaderFragment_MembersInjector(Provider<SubscriptionNavigator> subscriptionNavigatorProvider) {
    this.subscriptionNavigatorProvider = subscriptionNavigatorProvider;
  }

  @Override
  public void injectMembers(SubscriptionInfoHeaderFragment instance) {
    injectSetSubscriptionNavigator(instance, subscriptionNavigatorProvider.get());
  }

  /**
   * Public and static, so the navigator can be set on an existing fragment without an injector
   * instance.
   */
  public static void injectSetSubscriptionNavigator(SubscriptionInfoHeaderFragment instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.setSubscriptionNavigator(subscriptionNavigator);
  }
}
