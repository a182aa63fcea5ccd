/*
 * Supplies a RadioService through ApiModule.provideRadioService, passing in the Retrofit obtained
 * from its provider on each get() and returning the result once it has been checked for null.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.old.api.service.RadioService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRadioServiceFactory implements Factory<RadioService> {
  private final ApiModule module;

  /**
   * Left unresolved until get(), so neither create() nor the constructor triggers Retrofit
   * construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideRadioServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RadioService get() {
    return provideRadioService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideRadioServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideRadioServiceFactory(module, retrofitProvider);
  }

  /**
   * Follows the same path as get() without the provider lookup; a null module result throws a
   * NullPointerException.
   */
  public static RadioService provideRadioService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideRadioService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
