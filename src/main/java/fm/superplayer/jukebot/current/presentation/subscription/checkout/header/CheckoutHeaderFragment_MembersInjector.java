package fm.superplayer.jukebot.current.presentation.subscription.checkout.header;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.PlansProvider;

/**
 * Goes through the fragment's setters, not its fields, so any logic in those setters runs during
 * injection.
 */
public final class CheckoutHeaderFragment_MembersInjector implements MembersInjector<CheckoutHeaderFragment> {
  public static void injectSetPresenter(CheckoutHeaderFragment instance, CheckoutHeaderPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetPlanProvider(CheckoutHeaderFragment instance, PlansProvider planProvider) {
    instance.setPlanProvider(planProvider);
  }
}
