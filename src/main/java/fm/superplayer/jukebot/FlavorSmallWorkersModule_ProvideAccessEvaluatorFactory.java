package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCaseImpl;

public final class FlavorSmallWorkersModule_ProvideAccessEvaluatorFactory implements Factory<AccessEvaluatorUseCase> {
  public static AccessEvaluatorUseCase provideAccessEvaluator(FlavorSmallWorkersModule instance,
      AccessEvaluatorUseCaseImpl accessEvaluatorUseCaseImpl) {
    // The module call's result is ignored. The injected implementation is returned as
    // AccessEvaluatorUseCase, and null is rejected.
    instance.provideAccessEvaluator(accessEvaluatorUseCaseImpl);
    return Preconditions.checkNotNull(accessEvaluatorUseCaseImpl, "Cannot return null from a non-@Nullable @Provides method");
  }
}
