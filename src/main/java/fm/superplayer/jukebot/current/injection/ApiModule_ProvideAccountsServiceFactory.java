/*
 * Dagger factory for the older AccountsService, built by ApiModule from a Retrofit instance. get()
 * resolves Retrofit, calls the module and rejects a null result, so callers always get a non-null
 * service.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.old.api.service.AccountsService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAccountsServiceFactory implements Factory<AccountsService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAccountsServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountsService get() {
    // Nothing is memoized; each call goes through the provider and the module again.
    return provideAccountsService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAccountsServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAccountsServiceFactory(module, retrofitProvider);
  }

  public static AccountsService provideAccountsService(ApiModule instance, Retrofit retrofit) {
    // The message names the @Provides contract: the module method is not marked @Nullable, so a
    // null return is treated as an error.
    return Preconditions.checkNotNull(instance.provideAccountsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
