package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCaseImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlavorSmallWorkersModule_ProvideSubscribeByCouponUseCaseFactory implements Factory<SubscribeByCouponUseCase> {
  // Static entry point that binds SubscribeByCouponUseCase to the impl it is given.
  public static SubscribeByCouponUseCase provideSubscribeByCouponUseCase(
      FlavorSmallWorkersModule instance, SubscribeByCouponUseCaseImpl subscribeByCouponUseCaseImpl) {
    // The module result is unused; the returned binding is always the argument itself.
    instance.provideSubscribeByCouponUseCase(subscribeByCouponUseCaseImpl);
    // A null argument throws NullPointerException here.
    return Preconditions.checkNotNull(subscribeByCouponUseCaseImpl, "Cannot return null from a non-@Nullable @Provides method");
  }
}
