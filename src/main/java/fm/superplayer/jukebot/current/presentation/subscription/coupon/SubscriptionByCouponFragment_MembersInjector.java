/*
 * Supplies a SubscriptionByCouponFragment with a subscription navigator and a presenter from two
 * stored providers. The navigator goes straight into a field, and the presenter is passed to
 * setPresenter afterwards, so the navigator is in place before that setter runs.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class SubscriptionByCouponFragment_MembersInjector implements MembersInjector<SubscriptionByCouponFragment> {
  private final Provider<SubscriptionNavigator> subscriptionNavigatorProvider;
  private final Provider<SubscriptionByCouponPresenter> presenterProvider;

  public SubscriptionByCouponFragment_MembersInjector(Provider<SubscriptionNavigator> subscriptionNavigatorProvider,
      Provider<SubscriptionByCouponPresenter> presenterProvider) {
    this.subscriptionNavigatorProvider = subscriptionNavigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SubscriptionByCouponFragment instance) {
    // A new get() happens on each call, so the fragment gets whatever instances the bindings
    // produce at that moment.
    injectSubscriptionNavigator(instance, subscriptionNavigatorProvider.get());
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSubscriptionNavigator(SubscriptionByCouponFragment instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.subscriptionNavigator = subscriptionNavigator;
  }

  /**
   * Uses the setter rather than a field, so setPresenter's own logic runs as part of injection.
   */
  public static void injectSetPresenter(SubscriptionByCouponFragment instance, SubscriptionByCouponPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
