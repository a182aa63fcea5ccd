/*
 * Binds PromotionUseCase by resolving a PromotionUseCaseImpl and passing it to
 * SmallWorkersModule.providePromotionUseCase. The module's result is returned under the interface
 * type after a null check.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase;
import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCaseImpl;

import javax.inject.Provider;

public final class SmallWorkersModule_ProvidePromotionUseCaseFactory implements Factory<PromotionUseCase> {
  private final SmallWorkersModule module;

  private final Provider<PromotionUseCaseImpl> implProvider;

  public SmallWorkersModule_ProvidePromotionUseCaseFactory(SmallWorkersModule module,
      Provider<PromotionUseCaseImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PromotionUseCase get() {
    // The impl is resolved before the module is called, so failures while building
    // PromotionUseCaseImpl surface here rather than inside the module method.
    return providePromotionUseCase(module, implProvider.get());
  }

  public static SmallWorkersModule_ProvidePromotionUseCaseFactory create(SmallWorkersModule module,
      Provider<PromotionUseCaseImpl> implProvider) {
    return new SmallWorkersModule_ProvidePromotionUseCaseFactory(module, implProvider);
  }

  /**
   * The static form accepts an impl directly, for callers that already hold one.
   */
  public static PromotionUseCase providePromotionUseCase(SmallWorkersModule instance,
      PromotionUseCaseImpl impl) {
    return Preconditions.checkNotNull(instance.providePromotionUseCase(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
