/*
 * Dagger factory binding CreditCardEvaluatorUseCase. On each get() it resolves a
 * CreditCardEvaluatorUseCaseImpl from the stored provider and passes it to
 * FlavorSmallWorkersModule.provideCreditCardEvaluator. The factory holds only the module and
 * provider, so every call repeats both steps and yields a new object whenever the provider does.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCaseImpl;

import javax.inject.Provider;

public final class FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory implements Factory<CreditCardEvaluatorUseCase> {
  private final FlavorSmallWorkersModule module;

  /**
   * Holding a Provider defers creating the implementation, and whatever it needs, until get() is
   * called.
   */
  private final Provider<CreditCardEvaluatorUseCaseImpl> creditCardEvaluatorUseCaseImplProvider;

  public FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory(FlavorSmallWorkersModule module,
      Provider<CreditCardEvaluatorUseCaseImpl> creditCardEvaluatorUseCaseImplProvider) {
    this.module = module;
    this.creditCardEvaluatorUseCaseImplProvider = creditCardEvaluatorUseCaseImplProvider;
  }

  @Override
  public CreditCardEvaluatorUseCase get() {
    // The implementation is resolved first because the module method takes it as its only
    // argument.
    return provideCreditCardEvaluator(module, creditCardEvaluatorUseCaseImplProvider.get());
  }

  public static FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory create(FlavorSmallWorkersModule module,
      Provider<CreditCardEvaluatorUseCaseImpl> creditCardEvaluatorUseCaseImplProvider) {
    return new FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory(module, creditCardEvaluatorUseCaseImplProvider);
  }

  public static CreditCardEvaluatorUseCase provideCreditCardEvaluator(FlavorSmallWorkersModule instance,
      CreditCardEvaluatorUseCaseImpl creditCardEvaluatorUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideCreditCardEvaluator(creditCardEvaluatorUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
