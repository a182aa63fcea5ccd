/*
 * Supplies a ValidateCouponUseCase to the Dagger graph. It fetches a ValidateCouponUseCaseImpl
 * from its provider and passes it through the module's provideValidateCouponUseCase. The factory
 * is built through create or the constructor, and each get call asks the provider again, so
 * whether the same implementation comes back depends on how that provider is scoped.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.ValidateCouponUseCase;
import fm.superplayer.jukebot.current.domain.usecases.ValidateCouponUseCaseImpl;

import javax.inject.Provider;

/**
 * Hands back what the module returns for the given implementation; a null throws NullPointerException with
 * this message instead of being returned.
 */
public final class SmallWorkersModule_ProvideValidateCouponUseCaseFactory implements Factory<ValidateCouponUseCase> {
  private final SmallWorkersModule module;

  private final Provider<ValidateCouponUseCaseImpl> useCaseProvider;

  public SmallWorkersModule_ProvideValidateCouponUseCaseFactory(SmallWorkersModule module,
      Provider<ValidateCouponUseCaseImpl> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ValidateCouponUseCase get() {
    // The implementation is resolved here, on each get call, not when the factory is constructed,
    // so building the factory makes no provider call.
    return provideValidateCouponUseCase(module, useCaseProvider.get());
  }

  public static SmallWorkersModule_ProvideValidateCouponUseCaseFactory create(SmallWorkersModule module,
      Provider<ValidateCouponUseCaseImpl> useCaseProvider) {
    return new SmallWorkersModule_ProvideValidateCouponUseCaseFactory(module, useCaseProvider);
  }

  public static ValidateCouponUseCase provideValidateCouponUseCase(SmallWorkersModule instance, ValidateCouponUseCaseImpl useCase) {
    return Preconditions.checkNotNull(instance.provideValidateCouponUseCase(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
