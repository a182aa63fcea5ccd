/*
 * Sets a PagarMeCheckoutFragment's plans, credit-card evaluator and credit-card list fields.
 * injectMembers pulls one value from each of three stored providers and hands it to a matching
 * static helper, which writes the field directly. The fields are filled in a fixed order and
 * nothing reads them here, so the order matters only if the fragment's own code depends on it.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCase;
import fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard.CheckoutCreditCardListProvider;
import fm.superplayer.jukebot.shared.PlansProvider;

import javax.inject.Provider;

public final class PagarMeCheckoutFragment_MembersInjector implements MembersInjector<PagarMeCheckoutFragment> {
  /**
   * Supplies the fragment's planProvider field with a PlansProvider.
   */
  private final Provider<PlansProvider> planProviderProvider;
  private final Provider<CreditCardEvaluatorUseCase> creditCardEvaluatorProvider;
  private final Provider<CheckoutCreditCardListProvider> creditCardListProvider;

  public PagarMeCheckoutFragment_MembersInjector(Provider<PlansProvider> planProviderProvider,
      Provider<CreditCardEvaluatorUseCase> creditCardEvaluatorProvider,
      Provider<CheckoutCreditCardListProvider> creditCardListProvider) {
    this.planProviderProvider = planProviderProvider;
    this.creditCardEvaluatorProvider = creditCardEvaluatorProvider;
    this.creditCardListProvider = creditCardListProvider;
  }

  @Override
  public void injectMembers(PagarMeCheckoutFragment instance) {
    // All three get() calls run on every injectMembers call, so injecting the same fragment twice
    // replaces the earlier values.
    injectPlanProvider(instance, planProviderProvider.get());
    injectCreditCardEvaluator(instance, creditCardEvaluatorProvider.get());
    injectCreditCardList(instance, creditCardListProvider.get());
  }

  public static void injectPlanProvider(PagarMeCheckoutFragment instance, PlansProvider planProvider) {
    instance.planProvider = planProvider;
  }

  public static void injectCreditCardEvaluator(PagarMeCheckoutFragment instance,
      CreditCardEvaluatorUseCase creditCardEvaluator) {
    instance.creditCardEvaluator = creditCardEvaluator;
  }

  /**
   * The parameter is named creditCardList but holds a CheckoutCreditCardListProvider, and it goes
   * into the fragment's creditCardList field unchanged.
   */
  public static void injectCreditCardList(PagarMeCheckoutFragment instance,
      CheckoutCreditCardListProvider creditCardList) {
    instance.creditCardList = creditCardList;
  }
}
