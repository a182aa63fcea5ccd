/*
 * Yields a Retrofit for the dependency graph: get() takes a RetrofitFactory from its provider and
 * lets ApiModule.provideRetrofit build the Retrofit from it, rejecting a null result.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.infra.api.superplayer.RetrofitFactory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  /**
   * The RetrofitFactory is looked up on each get() call; this class keeps neither it nor the
   * Retrofit built from it.
   */
  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  public ApiModule_ProvideRetrofitFactory(ApiModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, retrofitFactoryProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(ApiModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, retrofitFactoryProvider);
  }

  /**
   * A null from provideRetrofit is turned into a NullPointerException, so consumers of this
   * binding never receive a null Retrofit.
   */
  public static Retrofit provideRetrofit(ApiModule instance,
      RetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNull(instance.provideRetrofit(retrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
