/*
 * Exposes AccessEvaluatorUseCaseImpl as the AccessEvaluatorUseCase interface. get() takes an
 * implementation from its provider and returns what
 * FlavorSmallWorkersModule.provideAccessEvaluator makes of it, rejecting null. The factory caches
 * nothing, so each get() repeats both the lookup and the module call.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.AccessEvaluatorUseCaseImpl;

import javax.inject.Provider;

public final class FlavorSmallWorkersModule_ProvideAccessEvaluatorFactory implements Factory<AccessEvaluatorUseCase> {
  private final FlavorSmallWorkersModule module;

  /**
   * Resolved per get() call, not when the factory is built.
   */
  private final Provider<AccessEvaluatorUseCaseImpl> accessEvaluatorUseCaseImplProvider;

  public FlavorSmallWorkersModule_ProvideAccessEvaluatorFactory(FlavorSmallWorkersModule module,
      Provider<AccessEvaluatorUseCaseImpl> accessEvaluatorUseCaseImplProvider) {
    this.module = module;
    this.accessEvaluatorUseCaseImplProvider = accessEvaluatorUseCaseImplProvider;
  }

  @Override
  public AccessEvaluatorUseCase get() {
    return provideAccessEvaluator(module, accessEvaluatorUseCaseImplProvider.get());
  }

  /**
   * Same as calling the constructor with the same two arguments.
   */
  public static FlavorSmallWorkersModule_ProvideAccessEvaluatorFactory create(FlavorSmallWorkersModule module,
      Provider<AccessEvaluatorUseCaseImpl> accessEvaluatorUseCaseImplProvider) {
    return new FlavorSmallWorkersModule_ProvideAccessEvaluatorFactory(module, accessEvaluatorUseCaseImplProvider);
  }

  public static AccessEvaluatorUseCase provideAccessEvaluator(FlavorSmallWorkersModule instance,
      AccessEvaluatorUseCaseImpl accessEvaluatorUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideAccessEvaluator(accessEvaluatorUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
