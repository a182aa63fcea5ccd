package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCaseImpl;

public final class FlavorSmallWorkersModule_ProvideCreditCardEvaluatorFactory implements Factory<CreditCardEvaluatorUseCase> {
  public static CreditCardEvaluatorUseCase provideCreditCardEvaluator(FlavorSmallWorkersModule instance,
      CreditCardEvaluatorUseCaseImpl creditCardEvaluatorUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideCreditCardEvaluator(creditCardEvaluatorUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
