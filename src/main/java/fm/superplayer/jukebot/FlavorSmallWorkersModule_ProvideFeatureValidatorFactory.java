/*
 * Supplies FeatureValidatorUseCase by resolving FeatureValidatorUseCaseImpl through its provider
 * and passing it to FlavorSmallWorkersModule.provideFeatureValidator. Construction only stores
 * references. All work, including the null check on the module's result, happens when get() or the
 * static provideFeatureValidator runs.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCaseImpl;

import javax.inject.Provider;

public final class FlavorSmallWorkersModule_ProvideFeatureValidatorFactory implements Factory<FeatureValidatorUseCase> {
  private final FlavorSmallWorkersModule module;

  /**
   * Queried once per get() call.
   */
  private final Provider<FeatureValidatorUseCaseImpl> featureValidatorUseCaseImplProvider;

  public FlavorSmallWorkersModule_ProvideFeatureValidatorFactory(FlavorSmallWorkersModule module,
      Provider<FeatureValidatorUseCaseImpl> featureValidatorUseCaseImplProvider) {
    this.module = module;
    this.featureValidatorUseCaseImplProvider = featureValidatorUseCaseImplProvider;
  }

  @Override
  public FeatureValidatorUseCase get() {
    return provideFeatureValidator(module, featureValidatorUseCaseImplProvider.get());
  }

  public static FlavorSmallWorkersModule_ProvideFeatureValidatorFactory create(FlavorSmallWorkersModule module,
      Provider<FeatureValidatorUseCaseImpl> featureValidatorUseCaseImplProvider) {
    return new FlavorSmallWorkersModule_ProvideFeatureValidatorFactory(module, featureValidatorUseCaseImplProvider);
  }

  /**
   * Takes an already-resolved implementation, so it does no provider lookups of its own.
   */
  public static FeatureValidatorUseCase provideFeatureValidator(FlavorSmallWorkersModule instance,
      FeatureValidatorUseCaseImpl featureValidatorUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideFeatureValidator(featureValidatorUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
