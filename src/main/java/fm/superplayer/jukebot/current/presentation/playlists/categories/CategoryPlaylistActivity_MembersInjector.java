package fm.superplayer.jukebot.current.presentation.playlists.categories;

import dagger.MembersInjector;

/**
 * Hands the presenter to the activity through its setter, with no null check.
 */
public final class CategoryPlaylistActivity_MembersInjector implements MembersInjector<CategoryPlaylistActivity> {
  public static void injectSetPresenter(CategoryPlaylistActivity instance,
      CategoryPlaylistsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
