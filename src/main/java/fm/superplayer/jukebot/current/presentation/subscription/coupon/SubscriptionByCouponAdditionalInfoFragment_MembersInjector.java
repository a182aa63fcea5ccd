package fm.superplayer.jukebot.current.presentation.subscription.coupon;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.SubscriptionNavigator;

/**
 * The navigator is written straight to a field, while the presenter goes through setPresenter.
 * Only the presenter path runs setter logic.
 */
public final class SubscriptionByCouponAdditionalInfoFragment_MembersInjector implements MembersInjector<SubscriptionByCouponAdditionalInfoFragment> {
  public static void injectSubscriptionNavigator(SubscriptionByCouponAdditionalInfoFragment instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.subscriptionNavigator = subscriptionNavigator;
  }

  public static void injectSetPresenter(SubscriptionByCouponAdditionalInfoFragment instance,
      SubscriptionByCouponAdditionalInfoPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
