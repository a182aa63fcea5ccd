/*
 * Dagger factory for AdsSpotApi. The ApiModule instance and a Retrofit provider are stored at
 * construction, and each get() resolves Retrofit and asks the module for the API.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.AdsSpotApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAdsSpotApiFactory implements Factory<AdsSpotApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAdsSpotApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdsSpotApi get() {
    // Each call resolves Retrofit again and returns whatever instance the module produces.
    return provideAdsSpotApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAdsSpotApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAdsSpotApiFactory(module, retrofitProvider);
  }

  public static AdsSpotApi provideAdsSpotApi(ApiModule instance, Retrofit retrofit) {
    // Wraps the module call with checkNotNull, so a null API causes a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.provideAdsSpotApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
