/*
 * Creates a UserApiResource by passing the Retrofit from its provider to
 * ApiModule.provideUserApiResource on every get() call. It returns that result once it passes a
 * null check.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.infra.api.user.UserApiResource;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUserApiResourceFactory implements Factory<UserApiResource> {
  private final ApiModule module;

  /**
   * Dereferenced only in get(), so no Retrofit is requested when create() wires this factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserApiResourceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApiResource get() {
    return provideUserApiResource(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideUserApiResourceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserApiResourceFactory(module, retrofitProvider);
  }

  /**
   * Also callable directly with a Retrofit in hand; a null from the module becomes a
   * NullPointerException with the fixed message.
   */
  public static UserApiResource provideUserApiResource(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideUserApiResource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
