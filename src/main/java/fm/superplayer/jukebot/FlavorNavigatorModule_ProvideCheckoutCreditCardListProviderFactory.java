/*
 * Exposes SuperplayerCheckoutCreditCardListProvider under the CheckoutCreditCardListProvider type.
 * get() resolves the concrete instance from its provider, then passes it to
 * FlavorNavigatorModule.provideCheckoutCreditCardListProvider, whose result is what gets bound.
 * Nothing is cached here, so each get() repeats both steps.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard.CheckoutCreditCardListProvider;
import fm.superplayer.jukebot.presentation.subscription.checkout.SuperplayerCheckoutCreditCardListProvider;

import javax.inject.Provider;

public final class FlavorNavigatorModule_ProvideCheckoutCreditCardListProviderFactory implements Factory<CheckoutCreditCardListProvider> {
  private final FlavorNavigatorModule module;

  /**
   * Supplies the concrete provider; whether it yields a shared or a fresh instance is up to the
   * Provider passed in.
   */
  private final Provider<SuperplayerCheckoutCreditCardListProvider> superplayerProvider;

  public FlavorNavigatorModule_ProvideCheckoutCreditCardListProviderFactory(FlavorNavigatorModule module,
      Provider<SuperplayerCheckoutCreditCardListProvider> superplayerProvider) {
    this.module = module;
    this.superplayerProvider = superplayerProvider;
  }

  @Override
  public CheckoutCreditCardListProvider get() {
    // The dependency must be resolved first because the module method takes it as its only
    // argument.
    return provideCheckoutCreditCardListProvider(module, superplayerProvider.get());
  }

  public static FlavorNavigatorModule_ProvideCheckoutCreditCardListProviderFactory create(FlavorNavigatorModule module,
      Provider<SuperplayerCheckoutCreditCardListProvider> superplayerProvider) {
    return new FlavorNavigatorModule_ProvideCheckoutCreditCardListProviderFactory(module, superplayerProvider);
  }

  public static CheckoutCreditCardListProvider provideCheckoutCreditCardListProvider(
      FlavorNavigatorModule instance, SuperplayerCheckoutCreditCardListProvider superplayer) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideCheckoutCreditCardListProvider(superplayer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
