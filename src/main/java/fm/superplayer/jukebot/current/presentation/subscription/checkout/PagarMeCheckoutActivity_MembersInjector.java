package fm.superplayer.jukebot.current.presentation.subscription.checkout;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCache;

/**
 * Writes both promotion dependencies straight into the activity's fields, so those fields must
 * stay visible to this package, not private.
 */
public final class PagarMeCheckoutActivity_MembersInjector implements MembersInjector<PagarMeCheckoutActivity> {
  public static void injectPromotionCache(PagarMeCheckoutActivity instance,
      PromotionCache promotionCache) {
    instance.promotionCache = promotionCache;
  }

  public static void injectPromotionUseCase(PagarMeCheckoutActivity instance,
      PromotionUseCase promotionUseCase) {
    instance.promotionUseCase = promotionUseCase;
  }
}
