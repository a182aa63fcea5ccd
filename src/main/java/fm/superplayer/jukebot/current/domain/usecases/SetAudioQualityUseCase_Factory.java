/*
 * Creates SetAudioQualityUseCase objects from three injected providers: a preferences cache, a
 * user API and a FeatureValidatorUseCase. The constructor only stores the providers, so no
 * dependency is fetched until get() runs. At that point each provider is queried once and the
 * three results go to newInstance. A new use case is created on every get() call.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.UserApi;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;

import javax.inject.Provider;

public final class SetAudioQualityUseCase_Factory implements Factory<SetAudioQualityUseCase> {
  private final Provider<PreferencesCache> preferencesCacheProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<FeatureValidatorUseCase> featureValidatorUseCaseProvider;

  public SetAudioQualityUseCase_Factory(Provider<PreferencesCache> preferencesCacheProvider,
      Provider<UserApi> userApiProvider,
      Provider<FeatureValidatorUseCase> featureValidatorUseCaseProvider) {
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.userApiProvider = userApiProvider;
    this.featureValidatorUseCaseProvider = featureValidatorUseCaseProvider;
  }

  @Override
  public SetAudioQualityUseCase get() {
    // Arguments are passed as preferences cache, user API, then validator. The constructor, create
    // and newInstance use the same order, so reordering one signature means changing all of them.
    return newInstance(preferencesCacheProvider.get(), userApiProvider.get(),
        featureValidatorUseCaseProvider.get());
  }

  public static SetAudioQualityUseCase_Factory create(
      Provider<PreferencesCache> preferencesCacheProvider, Provider<UserApi> userApiProvider,
      Provider<FeatureValidatorUseCase> featureValidatorUseCaseProvider) {
    return new SetAudioQualityUseCase_Factory(preferencesCacheProvider, userApiProvider,
        featureValidatorUseCaseProvider);
  }

  public static SetAudioQualityUseCase newInstance(PreferencesCache preferencesCache,
      UserApi userApi, FeatureValidatorUseCase featureValidatorUseCase) {
    return new SetAudioQualityUseCase(preferencesCache, userApi, featureValidatorUseCase);
  }
}
