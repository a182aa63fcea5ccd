/*
 * Dagger factory for FiltersApi, built by ApiModule from a Retrofit taken from the injected
 * provider. The result is null-checked before it is returned.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.FiltersApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideFiltersApiFactory implements Factory<FiltersApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideFiltersApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FiltersApi get() {
    // One provider lookup and one module call happen per get().
    return provideFiltersApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideFiltersApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFiltersApiFactory(module, retrofitProvider);
  }

  public static FiltersApi provideFiltersApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNull enforces the non-null @Provides contract and throws with this message when the
    // contract is broken.
    return Preconditions.checkNotNull(instance.provideFiltersApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
