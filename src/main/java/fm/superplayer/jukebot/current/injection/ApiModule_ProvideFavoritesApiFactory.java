/*
 * Dagger factory for FavoritesApi. It holds ApiModule and a Retrofit provider, and each get()
 * produces the API through the module's provideFavoritesApi.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.FavoritesApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideFavoritesApiFactory implements Factory<FavoritesApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideFavoritesApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoritesApi get() {
    // Retrofit is resolved on every call; this factory keeps no FavoritesApi instance between
    // calls.
    return provideFavoritesApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideFavoritesApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFavoritesApiFactory(module, retrofitProvider);
  }

  public static FavoritesApi provideFavoritesApi(ApiModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFavoritesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
