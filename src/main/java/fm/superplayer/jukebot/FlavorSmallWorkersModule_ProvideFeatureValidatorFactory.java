package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCaseImpl;

public final class FlavorSmallWorkersModule_ProvideFeatureValidatorFactory implements Factory<FeatureValidatorUseCase> {
  public static FeatureValidatorUseCase provideFeatureValidator(FlavorSmallWorkersModule instance,
      FeatureValidatorUseCaseImpl featureValidatorUseCaseImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideFeatureValidator(featureValidatorUseCaseImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
