/*
 * Lets the dependency graph obtain a PlaylistsApi: get() resolves a Retrofit, forwards it to
 * ApiModule.providePlaylistsApi and returns the non-null outcome.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.PlaylistsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePlaylistsApiFactory implements Factory<PlaylistsApi> {
  private final ApiModule module;

  /**
   * Queried once per get() call and never in the constructor or in create().
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePlaylistsApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlaylistsApi get() {
    // If retrofitProvider.get() fails, the exception propagates and the module method is not
    // called.
    return providePlaylistsApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePlaylistsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePlaylistsApiFactory(module, retrofitProvider);
  }

  /**
   * Rejects a null from the module with a NullPointerException, because the binding is not
   * declared nullable.
   */
  public static PlaylistsApi providePlaylistsApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePlaylistsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
