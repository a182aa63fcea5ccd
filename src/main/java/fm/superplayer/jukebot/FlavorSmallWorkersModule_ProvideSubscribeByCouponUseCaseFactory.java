/*
 * Binds SubscribeByCouponUseCase by asking FlavorSmallWorkersModule to turn a
 * SubscribeByCouponUseCaseImpl into the interface value. Construction only stores the module and
 * the impl provider. Resolution waits until get(), which obtains an impl, passes it with the
 * module to the static provideSubscribeByCouponUseCase and returns the checked result.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCaseImpl;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlavorSmallWorkersModule_ProvideSubscribeByCouponUseCaseFactory implements Factory<SubscribeByCouponUseCase> {
  private final FlavorSmallWorkersModule module;

  // Provider of the concrete use case; its get() runs once for every get() on this factory.
  private final Provider<SubscribeByCouponUseCaseImpl> subscribeByCouponUseCaseImplProvider;

  public FlavorSmallWorkersModule_ProvideSubscribeByCouponUseCaseFactory(FlavorSmallWorkersModule module,
      Provider<SubscribeByCouponUseCaseImpl> subscribeByCouponUseCaseImplProvider) {
    this.module = module;
    this.subscribeByCouponUseCaseImplProvider = subscribeByCouponUseCaseImplProvider;
  }

  @Override
  public SubscribeByCouponUseCase get() {
    // Nothing is remembered between calls, so two get() calls give two module results unless the
    // module or the impl provider returns a shared instance.
    return provideSubscribeByCouponUseCase(module, subscribeByCouponUseCaseImplProvider.get());
  }

  // Only wraps the constructor; it adds no checks of its own.
  public static FlavorSmallWorkersModule_ProvideSubscribeByCouponUseCaseFactory create(FlavorSmallWorkersModule module,
      Provider<SubscribeByCouponUseCaseImpl> subscribeByCouponUseCaseImplProvider) {
    return new FlavorSmallWorkersModule_ProvideSubscribeByCouponUseCaseFactory(module, subscribeByCouponUseCaseImplProvider);
  }

  public static SubscribeByCouponUseCase provideSubscribeByCouponUseCase(
      FlavorSmallWorkersModule instance, SubscribeByCouponUseCaseImpl subscribeByCouponUseCaseImpl) {
    // The module method's result is what gets bound.
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideSubscribeByCouponUseCase(subscribeByCouponUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
