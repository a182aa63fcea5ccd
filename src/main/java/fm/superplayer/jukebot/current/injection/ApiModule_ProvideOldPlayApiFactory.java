/*
 * Binds OldPlayApi through ApiModule: on each get() the factory fetches a Retrofit, calls
 * provideOldPlayApi with it and returns the result after a null check.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.OldPlayApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideOldPlayApiFactory implements Factory<OldPlayApi> {
  /**
   * The module instance whose provideOldPlayApi does the actual construction; this factory only
   * forwards to it.
   */
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideOldPlayApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OldPlayApi get() {
    // Two steps in a fixed order: fetch the Retrofit, then call the module. Nothing is stored
    // between calls.
    return provideOldPlayApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideOldPlayApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideOldPlayApiFactory(module, retrofitProvider);
  }

  public static OldPlayApi provideOldPlayApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideOldPlayApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
