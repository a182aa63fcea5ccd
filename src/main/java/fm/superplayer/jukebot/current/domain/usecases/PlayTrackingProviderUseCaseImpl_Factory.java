/*
 * Builds PlayTrackingProviderUseCaseImpl objects, which need no dependencies, and shares a single
 * factory object held in a nested class.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

public final class PlayTrackingProviderUseCaseImpl_Factory implements Factory<PlayTrackingProviderUseCaseImpl> {
  @Override
  public PlayTrackingProviderUseCaseImpl get() {
    // Each call still makes a new use case; only the factory object is shared.
    return newInstance();
  }

  public static PlayTrackingProviderUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayTrackingProviderUseCaseImpl newInstance() {
    return new PlayTrackingProviderUseCaseImpl();
  }

  private static final class InstanceHolder {
    private static final PlayTrackingProviderUseCaseImpl_Factory INSTANCE = new PlayTrackingProviderUseCaseImpl_Factory();
  }
}
