/*
 * Supplies a SubscriptionByCouponAdditionalInfoFragment with a subscription navigator and a
 * presenter. The navigator is written straight into a field, while the presenter goes through
 * setPresenter. injectMembers does the navigator first, so it is already set when setPresenter
 * runs.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class SubscriptionByCouponAdditionalInfoFragment_MembersInjector implements MembersInjector<SubscriptionByCouponAdditionalInfoFragment> {
  private final Provider<SubscriptionNavigator> subscriptionNavigatorProvider;
  private final Provider<SubscriptionByCouponAdditionalInfoPresenter> presenterProvider;

  public SubscriptionByCouponAdditionalInfoFragment_MembersInjector(Provider<SubscriptionNavigator> subscriptionNavigatorProvider,
      Provider<SubscriptionByCouponAdditionalInfoPresenter> presenterProvider) {
    this.subscriptionNavigatorProvider = subscriptionNavigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SubscriptionByCouponAdditionalInfoFragment instance) {
    // Field assignment for the navigator and setter injection for the presenter are mixed in this
    // class, so the navigator field must stay visible to this package.
    injectSubscriptionNavigator(instance, subscriptionNavigatorProvider.get());
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSubscriptionNavigator(SubscriptionByCouponAdditionalInfoFragment instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.subscriptionNavigator = subscriptionNavigator;
  }

  /**
   * Delegates to the fragment's setter, so whatever setPresenter does, such as attaching the view,
   * happens during injection.
   */
  public static void injectSetPresenter(SubscriptionByCouponAdditionalInfoFragment instance,
      SubscriptionByCouponAdditionalInfoPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
