/*
 * Serves a SuggestionsApi to the dependency graph by calling ApiModule.provideSuggestionsApi with
 * the Retrofit its provider returns at the time of each get() call.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.SuggestionsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSuggestionsApiFactory implements Factory<SuggestionsApi> {
  private final ApiModule module;

  /**
   * Consulted only inside get(); the constructor and create() just keep the reference.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSuggestionsApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SuggestionsApi get() {
    // A failure while resolving the Retrofit stops here, before the module method runs.
    return provideSuggestionsApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideSuggestionsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSuggestionsApiFactory(module, retrofitProvider);
  }

  /**
   * Checks the module's result for null and throws a NullPointerException instead of returning it.
   */
  public static SuggestionsApi provideSuggestionsApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSuggestionsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
