/*
 * Dagger factory for BrandedChannelsApi. The method and class names use the singular "Channel"
 * while the type is BrandedChannelsApi, so a search must match on both spellings. Each get()
 * resolves Retrofit and passes it to ApiModule.provideBrandedChannelApi.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.BrandedChannelsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideBrandedChannelApiFactory implements Factory<BrandedChannelsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideBrandedChannelApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BrandedChannelsApi get() {
    // The API object is obtained again on every call; any sharing depends on the binding's scope.
    return provideBrandedChannelApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideBrandedChannelApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideBrandedChannelApiFactory(module, retrofitProvider);
  }

  public static BrandedChannelsApi provideBrandedChannelApi(ApiModule instance,
      Retrofit retrofit) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBrandedChannelApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
