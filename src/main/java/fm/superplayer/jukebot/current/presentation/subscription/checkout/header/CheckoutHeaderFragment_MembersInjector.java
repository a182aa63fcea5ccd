/*
 * Gives a CheckoutHeaderFragment its presenter and plans provider by calling the fragment's
 * setters instead of writing fields. The presenter is set first, then the plans provider, so any
 * setter logic that needs both must wait for the second call.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout.header;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.PlansProvider;

import javax.inject.Provider;

public final class CheckoutHeaderFragment_MembersInjector implements MembersInjector<CheckoutHeaderFragment> {
  private final Provider<CheckoutHeaderPresenter> presenterProvider;
  private final Provider<PlansProvider> planProviderProvider;

  public CheckoutHeaderFragment_MembersInjector(Provider<CheckoutHeaderPresenter> presenterProvider,
      Provider<PlansProvider> planProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.planProviderProvider = planProviderProvider;
  }

  @Override
  public void injectMembers(CheckoutHeaderFragment instance) {
    injectSetPresenter(instance, presenterProvider.get());
    injectSetPlanProvider(instance, planProviderProvider.get());
  }

  /**
   * Because this goes through setPresenter, any code in that setter runs at injection time.
   */
  public static void injectSetPresenter(CheckoutHeaderFragment instance, CheckoutHeaderPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetPlanProvider(CheckoutHeaderFragment instance, PlansProvider planProvider) {
    instance.setPlanProvider(planProvider);
  }
}
