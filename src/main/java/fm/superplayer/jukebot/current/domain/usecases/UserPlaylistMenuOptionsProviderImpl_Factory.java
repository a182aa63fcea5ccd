/*
 * Provides UserPlaylistMenuOptionsProviderImpl objects, which need no dependencies. One factory
 * instance is shared, and each get() simply calls the no-argument constructor.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

public final class UserPlaylistMenuOptionsProviderImpl_Factory implements Factory<UserPlaylistMenuOptionsProviderImpl> {
  @Override
  public UserPlaylistMenuOptionsProviderImpl get() {
    return newInstance();
  }

  public static UserPlaylistMenuOptionsProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserPlaylistMenuOptionsProviderImpl newInstance() {
    return new UserPlaylistMenuOptionsProviderImpl();
  }

  /**
   * The holder class defers creating the shared factory until create() first reads INSTANCE, and
   * JVM class initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final UserPlaylistMenuOptionsProviderImpl_Factory INSTANCE = new UserPlaylistMenuOptionsProviderImpl_Factory();
  }
}
