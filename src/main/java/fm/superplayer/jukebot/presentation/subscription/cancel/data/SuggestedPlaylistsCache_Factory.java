package fm.superplayer.jukebot.presentation.subscription.cancel.data;

import dagger.internal.Factory;

public final class SuggestedPlaylistsCache_Factory implements Factory<SuggestedPlaylistsCache> {
  /**
   * Each call builds a new cache, so instances are not shared by this factory.
   */
  public static SuggestedPlaylistsCache newInstance() {
    return new SuggestedPlaylistsCache();
  }
}
