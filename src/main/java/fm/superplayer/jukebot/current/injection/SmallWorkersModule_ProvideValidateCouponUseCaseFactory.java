package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.ValidateCouponUseCase;
import fm.superplayer.jukebot.current.domain.usecases.ValidateCouponUseCaseImpl;

/**
 * Hands back the given implementation itself; a null argument throws NullPointerException with
 * this message instead of being returned.
 */
public final class SmallWorkersModule_ProvideValidateCouponUseCaseFactory implements Factory<ValidateCouponUseCase> {
  public static ValidateCouponUseCase provideValidateCouponUseCase(SmallWorkersModule instance, ValidateCouponUseCaseImpl useCase) {
    instance.provideValidateCouponUseCase(useCase);
    return Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
  }
}
