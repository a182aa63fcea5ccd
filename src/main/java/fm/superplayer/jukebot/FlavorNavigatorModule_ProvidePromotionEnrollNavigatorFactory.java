package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionEnrollNavigatorImpl;
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator;

public final class FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory implements Factory<PromotionEnrollNavigator> {
  public static PromotionEnrollNavigator providePromotionEnrollNavigator(FlavorNavigatorModule instance,
      PromotionEnrollNavigatorImpl promotionEnrollNavigatorImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.providePromotionEnrollNavigator(promotionEnrollNavigatorImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
