package fm.superplayer.jukebot.current.presentation.subscription.checkout;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCase;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard.CheckoutCreditCardListProvider;
import fm.superplayer.jukebot.shared.PlansProvider;

/**
 * Assigns fields directly, so renaming or hiding planProvider, creditCardEvaluator or
 * creditCardList on the fragment breaks these helpers.
 */
public final class PagarMeCheckoutFragment_MembersInjector implements MembersInjector<PagarMeCheckoutFragment> {
  /**
   * Plain assignment with no null check, so a null argument simply clears the field.
   */
  public static void injectPlanProvider(PagarMeCheckoutFragment instance, PlansProvider planProvider) {
    instance.planProvider = planProvider;
  }

  public static void injectCreditCardEvaluator(PagarMeCheckoutFragment instance,
      CreditCardEvaluatorUseCase creditCardEvaluator) {
    instance.creditCardEvaluator = creditCardEvaluator;
  }

  public static void injectCreditCardList(PagarMeCheckoutFragment instance,
      CheckoutCreditCardListProvider creditCardList) {
    instance.creditCardList = creditCardList;
  }
}
