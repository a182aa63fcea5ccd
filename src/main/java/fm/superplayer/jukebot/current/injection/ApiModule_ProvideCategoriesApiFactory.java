/*
 * Dagger factory for CategoriesApi that delegates creation to ApiModule with a Retrofit resolved
 * from its provider. create() just stores the module and the provider for later get() calls.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.CategoriesApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCategoriesApiFactory implements Factory<CategoriesApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCategoriesApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CategoriesApi get() {
    // Resolves Retrofit on each call before passing it to the module.
    return provideCategoriesApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideCategoriesApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCategoriesApiFactory(module, retrofitProvider);
  }

  public static CategoriesApi provideCategoriesApi(ApiModule instance, Retrofit retrofit) {
    // Because the provider method is not @Nullable, a null return from the module makes
    // checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCategoriesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
