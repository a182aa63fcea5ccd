/*
 * Dagger factory for AccessTokenApi. It keeps the ApiModule and a Retrofit provider, and on each
 * get() it passes a freshly resolved Retrofit to the module's provideAccessTokenApi. The result
 * goes through a null check before it is returned.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.AccessTokenApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAccessTokenApiFactory implements Factory<AccessTokenApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAccessTokenApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccessTokenApi get() {
    // The Retrofit instance is resolved on every call, so the API object follows whichever
    // Retrofit binding is current.
    return provideAccessTokenApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAccessTokenApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAccessTokenApiFactory(module, retrofitProvider);
  }

  public static AccessTokenApi provideAccessTokenApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNull raises a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideAccessTokenApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
