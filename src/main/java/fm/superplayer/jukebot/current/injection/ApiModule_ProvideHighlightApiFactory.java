/*
 * Dagger factory for HighlightsApi. It stores ApiModule and a Retrofit provider, and on each get()
 * it asks the module's provideHighlightApi to build the API from a newly resolved Retrofit.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.HighlightsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideHighlightApiFactory implements Factory<HighlightsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideHighlightApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HighlightsApi get() {
    // No instance is kept between calls; each call does a Retrofit lookup and a module call.
    return provideHighlightApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideHighlightApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideHighlightApiFactory(module, retrofitProvider);
  }

  public static HighlightsApi provideHighlightApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNull throws a NullPointerException with this message if provideHighlightApi returns
    // null.
    return Preconditions.checkNotNull(instance.provideHighlightApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
