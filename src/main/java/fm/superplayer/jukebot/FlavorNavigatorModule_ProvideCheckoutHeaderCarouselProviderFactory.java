package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.presentation.subscription.checkout.SuperplayerCheckoutHeaderProvider;
import fm.superplayer.jukebot.shared.CheckoutHeaderProvider;

public final class FlavorNavigatorModule_ProvideCheckoutHeaderCarouselProviderFactory implements Factory<CheckoutHeaderProvider> {
  public static CheckoutHeaderProvider provideCheckoutHeaderCarouselProvider(
      FlavorNavigatorModule instance, SuperplayerCheckoutHeaderProvider superplayer) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideCheckoutHeaderCarouselProvider(superplayer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
