/*
 * Adapts ApiModule's providePromotionApi to Dagger's Factory for PromotionApi, building each
 * result from the Retrofit its provider supplies at the moment get() runs.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.PromotionApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePromotionApiFactory implements Factory<PromotionApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePromotionApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromotionApi get() {
    // Fetches the Retrofit first and only then calls the module; this class stores neither the
    // Retrofit nor the PromotionApi.
    return providePromotionApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePromotionApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePromotionApiFactory(module, retrofitProvider);
  }

  /**
   * Static counterpart of get() that takes an already resolved Retrofit. A null from the module
   * becomes a NullPointerException.
   */
  public static PromotionApi providePromotionApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePromotionApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
