package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.ValidateCouponUseCase;
import fm.superplayer.jukebot.current.domain.usecases.ValidateCouponUseCaseImpl;

/**
 * Hands back what the module returns for the given implementation; a null throws NullPointerException with
 * this message instead of being returned.
 */
public final class SmallWorkersModule_ProvideValidateCouponUseCaseFactory implements Factory<ValidateCouponUseCase> {
  public static ValidateCouponUseCase provideValidateCouponUseCase(SmallWorkersModule instance, ValidateCouponUseCaseImpl useCase) {
    return Preconditions.checkNotNull(instance.provideValidateCouponUseCase(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
