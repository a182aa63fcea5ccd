package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCaseImpl;

public final class FlavorSmallWorkersModule_ProvideAccessEvaluatorFactory implements Factory<AccessEvaluatorUseCase> {
  public static AccessEvaluatorUseCase provideAccessEvaluator(FlavorSmallWorkersModule instance,
      AccessEvaluatorUseCaseImpl accessEvaluatorUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideAccessEvaluator(accessEvaluatorUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
