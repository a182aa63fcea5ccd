package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionEnrollNavigatorImpl;
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator;

public final class FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory implements Factory<PromotionEnrollNavigator> {
  public static PromotionEnrollNavigator providePromotionEnrollNavigator(FlavorNavigatorModule instance,
      PromotionEnrollNavigatorImpl promotionEnrollNavigatorImpl) {
    // The module call's result is ignored. PromotionEnrollNavigatorImpl itself is bound as
    // PromotionEnrollNavigator, and null is rejected.
    instance.providePromotionEnrollNavigator(promotionEnrollNavigatorImpl);
    return Preconditions.checkNotNull(promotionEnrollNavigatorImpl, "Cannot return null from a non-@Nullable @Provides method");
  }
}
