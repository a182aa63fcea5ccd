/*
 * Provides a TrackInfoApi via ApiModule.provideTrackInfoApi, supplying it with the Retrofit
 * obtained from the provider each time get() is called and rejecting a null result.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.TrackInfoApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideTrackInfoApiFactory implements Factory<TrackInfoApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores both references without calling either, so creating the factory does nothing else in
   * the graph.
   */
  public ApiModule_ProvideTrackInfoApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrackInfoApi get() {
    return provideTrackInfoApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideTrackInfoApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideTrackInfoApiFactory(module, retrofitProvider);
  }

  /**
   * Static form of get() for an already resolved Retrofit; it throws a NullPointerException if the
   * module returns null.
   */
  public static TrackInfoApi provideTrackInfoApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideTrackInfoApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
