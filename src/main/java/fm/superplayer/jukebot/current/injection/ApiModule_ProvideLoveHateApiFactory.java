/*
 * Supplies the LoveHateApi binding from ApiModule: get() obtains a Retrofit instance from its
 * provider, passes it to the module's provideLoveHateApi and returns the result only if it is
 * non-null.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.LoveHateApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideLoveHateApiFactory implements Factory<LoveHateApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideLoveHateApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoveHateApi get() {
    // The Retrofit lookup runs first, so if it throws, the module method is never reached. No
    // result is kept, so each call builds through the module again.
    return provideLoveHateApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideLoveHateApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideLoveHateApiFactory(module, retrofitProvider);
  }

  /**
   * A null from the module method ends in a NullPointerException rather than a null binding.
   */
  public static LoveHateApi provideLoveHateApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideLoveHateApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
