package fm.superplayer.jukebot.old.communication.rating.cache;

import dagger.internal.Factory;

/**
 * The cache takes no constructor dependencies, so get() builds a new instance on every call.
 */
public final class RatingsSharedPreferencesCache_Factory implements Factory<RatingsSharedPreferencesCache> {
  @Override
  public RatingsSharedPreferencesCache get() {
    return newInstance();
  }

  public static RatingsSharedPreferencesCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RatingsSharedPreferencesCache newInstance() {
    return new RatingsSharedPreferencesCache();
  }

  /**
   * Holder idiom: the single factory instance is created only when create() is first called.
   */
  private static final class InstanceHolder {
    private static final RatingsSharedPreferencesCache_Factory INSTANCE = new RatingsSharedPreferencesCache_Factory();
  }
}
