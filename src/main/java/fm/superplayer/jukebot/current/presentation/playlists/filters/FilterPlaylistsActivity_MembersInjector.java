package fm.superplayer.jukebot.current.presentation.playlists.filters;

import dagger.MembersInjector;

/**
 * Only the presenter is set, through the setter, unchecked for null.
 */
public final class FilterPlaylistsActivity_MembersInjector implements MembersInjector<FilterPlaylistsActivity> {
  public static void injectSetPresenter(FilterPlaylistsActivity instance,
      FilterPlaylistPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
