package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard.CheckoutCreditCardListProvider;
import fm.superplayer.jukebot.presentation.subscription.checkout.SuperplayerCheckoutCreditCardListProvider;

public final class FlavorNavigatorModule_ProvideCheckoutCreditCardListProviderFactory implements Factory<CheckoutCreditCardListProvider> {
  public static CheckoutCreditCardListProvider provideCheckoutCreditCardListProvider(
      FlavorNavigatorModule instance, SuperplayerCheckoutCreditCardListProvider superplayer) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideCheckoutCreditCardListProvider(superplayer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
