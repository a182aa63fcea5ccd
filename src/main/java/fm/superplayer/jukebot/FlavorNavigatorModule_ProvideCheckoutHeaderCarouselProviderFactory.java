/*
 * Dagger factory binding CheckoutHeaderProvider. Each get() asks its provider for a
 * SuperplayerCheckoutHeaderProvider and returns whatever
 * FlavorNavigatorModule.provideCheckoutHeaderCarouselProvider makes of it. No instance is kept
 * between calls.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.presentation.subscription.checkout.SuperplayerCheckoutHeaderProvider;
import fm.superplayer.jukebot.shared.CheckoutHeaderProvider;

import javax.inject.Provider;

public final class FlavorNavigatorModule_ProvideCheckoutHeaderCarouselProviderFactory implements Factory<CheckoutHeaderProvider> {
  private final FlavorNavigatorModule module;

  /**
   * Holding a Provider rather than an instance lets the factory exist before any header provider
   * has been created.
   */
  private final Provider<SuperplayerCheckoutHeaderProvider> superplayerProvider;

  public FlavorNavigatorModule_ProvideCheckoutHeaderCarouselProviderFactory(FlavorNavigatorModule module,
      Provider<SuperplayerCheckoutHeaderProvider> superplayerProvider) {
    this.module = module;
    this.superplayerProvider = superplayerProvider;
  }

  @Override
  public CheckoutHeaderProvider get() {
    return provideCheckoutHeaderCarouselProvider(module, superplayerProvider.get());
  }

  public static FlavorNavigatorModule_ProvideCheckoutHeaderCarouselProviderFactory create(FlavorNavigatorModule module,
      Provider<SuperplayerCheckoutHeaderProvider> superplayerProvider) {
    return new FlavorNavigatorModule_ProvideCheckoutHeaderCarouselProviderFactory(module, superplayerProvider);
  }

  /**
   * Usable without a factory instance when the SuperplayerCheckoutHeaderProvider is already at
   * hand.
   */
  public static CheckoutHeaderProvider provideCheckoutHeaderCarouselProvider(
      FlavorNavigatorModule instance, SuperplayerCheckoutHeaderProvider superplayer) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideCheckoutHeaderCarouselProvider(superplayer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
