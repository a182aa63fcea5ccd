/*
 * Produces UserPlaylistUseCaseImpl objects wired to a UserApi. The provider given to the
 * constructor is consulted on each get() call, and its result is passed through newInstance to the
 * use case constructor.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.UserApi;

import javax.inject.Provider;

public final class UserPlaylistUseCaseImpl_Factory implements Factory<UserPlaylistUseCaseImpl> {
  private final Provider<UserApi> userApiProvider;

  public UserPlaylistUseCaseImpl_Factory(Provider<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserPlaylistUseCaseImpl get() {
    // Each call creates a separate use case.
    return newInstance(userApiProvider.get());
  }

  public static UserPlaylistUseCaseImpl_Factory create(Provider<UserApi> userApiProvider) {
    return new UserPlaylistUseCaseImpl_Factory(userApiProvider);
  }

  public static UserPlaylistUseCaseImpl newInstance(UserApi userApi) {
    return new UserPlaylistUseCaseImpl(userApi);
  }
}
