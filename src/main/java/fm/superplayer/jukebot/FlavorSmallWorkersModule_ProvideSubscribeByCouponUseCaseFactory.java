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
    // The module method's result is what gets bound.
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideSubscribeByCouponUseCase(subscribeByCouponUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
