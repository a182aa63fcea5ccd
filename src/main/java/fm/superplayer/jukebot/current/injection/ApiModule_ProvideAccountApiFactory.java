/*
 * Dagger factory for AccountApi that asks ApiModule to build the API from a Retrofit taken from
 * the injected provider. The module decides how the API is made, and this class only does the
 * wiring and the null check.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.AccountApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAccountApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    // Resolves Retrofit first and then calls the module, once per get() call.
    return provideAccountApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAccountApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAccountApiFactory(module, retrofitProvider);
  }

  public static AccountApi provideAccountApi(ApiModule instance, Retrofit retrofit) {
    // A null result from provideAccountApi throws a NullPointerException here rather than reaching
    // the caller.
    return Preconditions.checkNotNull(instance.provideAccountApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
