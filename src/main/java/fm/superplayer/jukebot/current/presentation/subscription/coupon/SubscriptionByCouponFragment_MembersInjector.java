package fm.superplayer.jukebot.current.presentation.subscription.coupon;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.SubscriptionNavigator;

/**
 * The navigator is a direct field write and the presenter passes through setPresenter, so
 * subscriptionNavigator must not be private.
 */
public final class SubscriptionByCouponFragment_MembersInjector implements MembersInjector<SubscriptionByCouponFragment> {
  public static void injectSubscriptionNavigator(SubscriptionByCouponFragment instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.subscriptionNavigator = subscriptionNavigator;
  }

  public static void injectSetPresenter(SubscriptionByCouponFragment instance, SubscriptionByCouponPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
