/*
 * Supplies HandlePlayerUseCase objects to Dagger by pairing a PlayerManager with a
 * FeatureValidatorUseCase, both drawn from providers. create() holds the providers, and get()
 * resolves them and calls newInstance(), which is the direct constructor path.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.player.PlayerManager;

import javax.inject.Provider;

public final class HandlePlayerUseCase_Factory implements Factory<HandlePlayerUseCase> {
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<FeatureValidatorUseCase> featureValidatorProvider;

  public HandlePlayerUseCase_Factory(Provider<PlayerManager> playerManagerProvider,
      Provider<FeatureValidatorUseCase> featureValidatorProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.featureValidatorProvider = featureValidatorProvider;
  }

  @Override
  public HandlePlayerUseCase get() {
    // The player manager is resolved before the feature validator. Each call constructs a new
    // HandlePlayerUseCase around whatever the providers return.
    return newInstance(playerManagerProvider.get(), featureValidatorProvider.get());
  }

  public static HandlePlayerUseCase_Factory create(Provider<PlayerManager> playerManagerProvider,
      Provider<FeatureValidatorUseCase> featureValidatorProvider) {
    return new HandlePlayerUseCase_Factory(playerManagerProvider, featureValidatorProvider);
  }

  public static HandlePlayerUseCase newInstance(PlayerManager manager, FeatureValidatorUseCase fvuc) {
    return new HandlePlayerUseCase(manager, fvuc);
  }
}
