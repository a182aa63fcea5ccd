/*
 * Produces a PlayResource from ApiModule's providePlayResource, which receives the Retrofit the
 * provider yields when get() is called. A null result is turned into a NullPointerException.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.infra.api.play.PlayResource;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePlayResourceFactory implements Factory<PlayResource> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePlayResourceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlayResource get() {
    return providePlayResource(module, retrofitProvider.get());
  }

  /**
   * Static entry point for wiring; it only stores its two arguments and calls neither of them.
   */
  public static ApiModule_ProvidePlayResourceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePlayResourceFactory(module, retrofitProvider);
  }

  /**
   * Shared by get() and by callers that already hold a Retrofit, so both paths apply the module
   * method and the null check in the same way.
   */
  public static PlayResource providePlayResource(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePlayResource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
