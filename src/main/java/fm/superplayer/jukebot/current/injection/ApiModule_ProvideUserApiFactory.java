/*
 * Binds the UserApi interface to the object ApiModule.provideUserApi returns for a UserApiImpl
 * pulled from the graph. Code asking for UserApi gets the module's result rather than the
 * implementation directly.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.UserApi;
import fm.superplayer.jukebot.current.infra.api.user.UserApiImpl;

import javax.inject.Provider;

public final class ApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final ApiModule module;

  /**
   * Source of the concrete UserApiImpl, resolved anew on each get() call and not at construction.
   */
  private final Provider<UserApiImpl> userApiImplProvider;

  public ApiModule_ProvideUserApiFactory(ApiModule module,
      Provider<UserApiImpl> userApiImplProvider) {
    this.module = module;
    this.userApiImplProvider = userApiImplProvider;
  }

  @Override
  public UserApi get() {
    // No instance is kept here, so repeated calls repeat both the lookup and the module call.
    return provideUserApi(module, userApiImplProvider.get());
  }

  public static ApiModule_ProvideUserApiFactory create(ApiModule module,
      Provider<UserApiImpl> userApiImplProvider) {
    return new ApiModule_ProvideUserApiFactory(module, userApiImplProvider);
  }

  public static UserApi provideUserApi(ApiModule instance,
      UserApiImpl userApiImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideUserApi(userApiImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
