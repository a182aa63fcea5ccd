/*
 * Makes PromotionEnrollNavigatorImpl available as PromotionEnrollNavigator. get() resolves the
 * implementation from its provider and hands it to
 * FlavorNavigatorModule.providePromotionEnrollNavigator, then returns that method's non-null
 * result. Both fields are final and set once in the constructor, so a factory stays tied to one
 * module instance for its whole life.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionEnrollNavigatorImpl;
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator;

import javax.inject.Provider;

public final class FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory implements Factory<PromotionEnrollNavigator> {
  private final FlavorNavigatorModule module;

  /**
   * Source of the implementation; it is queried on every get() and never in the constructor.
   */
  private final Provider<PromotionEnrollNavigatorImpl> promotionEnrollNavigatorImplProvider;

  public FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory(FlavorNavigatorModule module,
      Provider<PromotionEnrollNavigatorImpl> promotionEnrollNavigatorImplProvider) {
    this.module = module;
    this.promotionEnrollNavigatorImplProvider = promotionEnrollNavigatorImplProvider;
  }

  @Override
  public PromotionEnrollNavigator get() {
    return providePromotionEnrollNavigator(module, promotionEnrollNavigatorImplProvider.get());
  }

  public static FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory create(FlavorNavigatorModule module,
      Provider<PromotionEnrollNavigatorImpl> promotionEnrollNavigatorImplProvider) {
    return new FlavorNavigatorModule_ProvidePromotionEnrollNavigatorFactory(module, promotionEnrollNavigatorImplProvider);
  }

  /**
   * Static entry point for a caller that already holds both the module and the implementation.
   */
  public static PromotionEnrollNavigator providePromotionEnrollNavigator(FlavorNavigatorModule instance,
      PromotionEnrollNavigatorImpl promotionEnrollNavigatorImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.providePromotionEnrollNavigator(promotionEnrollNavigatorImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
