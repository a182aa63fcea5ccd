/*
 * Obtains a SearchResource by handing the Retrofit from its provider to
 * ApiModule.provideSearchResource whenever get() is called. It throws a NullPointerException if
 * the module returns null.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.infra.api.search.SearchResource;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSearchResourceFactory implements Factory<SearchResource> {
  private final ApiModule module;

  /**
   * Kept as a provider so the Retrofit lookup is deferred to get() rather than done at wiring
   * time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSearchResourceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchResource get() {
    return provideSearchResource(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideSearchResourceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSearchResourceFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller with its own Retrofit reuse the module method and the null check without
   * building a factory.
   */
  public static SearchResource provideSearchResource(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSearchResource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
