/*
 * Builds SetEmailMarketingUseCase objects from a PreferencesCache provider and a UserApi provider
 * held in final fields. Calling get() asks each provider for one value and forwards both to
 * newInstance, so every call yields a separate use case instance.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.UserApi;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;

import javax.inject.Provider;

public final class SetEmailMarketingUseCase_Factory implements Factory<SetEmailMarketingUseCase> {
  private final Provider<PreferencesCache> preferencesCacheProvider;

  private final Provider<UserApi> userApiProvider;

  public SetEmailMarketingUseCase_Factory(Provider<PreferencesCache> preferencesCacheProvider,
      Provider<UserApi> userApiProvider) {
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public SetEmailMarketingUseCase get() {
    return newInstance(preferencesCacheProvider.get(), userApiProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It allocates a new factory on each call
   * rather than reusing one.
   */
  public static SetEmailMarketingUseCase_Factory create(
      Provider<PreferencesCache> preferencesCacheProvider, Provider<UserApi> userApiProvider) {
    return new SetEmailMarketingUseCase_Factory(preferencesCacheProvider, userApiProvider);
  }

  public static SetEmailMarketingUseCase newInstance(PreferencesCache preferencesCache,
      UserApi userApi) {
    return new SetEmailMarketingUseCase(preferencesCache, userApi);
  }
}
