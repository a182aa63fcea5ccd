package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.UserApi;
import fm.superplayer.jukebot.current.infra.api.user.UserApiImpl;

public final class ApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  @Override
  public UserApi get() {
    // Always throws, so this instance can never serve as a provider. Callers must use the static
    // provideUserApi.
    throw new UnsupportedOperationException();
  }

  public static UserApi provideUserApi(ApiModule instance,
      UserApiImpl userApiImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideUserApi(userApiImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
