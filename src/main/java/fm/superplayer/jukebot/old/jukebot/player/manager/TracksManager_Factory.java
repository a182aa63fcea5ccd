package fm.superplayer.jukebot.old.jukebot.player.manager;

import dagger.internal.Factory;

/**
 * Builds a bare TracksManager. Its injected fields stay null until members injection runs.
 */
public final class TracksManager_Factory implements Factory<TracksManager> {
  @Override
  public TracksManager get() {
    return newInstance();
  }

  public static TracksManager newInstance() {
    return new TracksManager();
  }
}
