package fm.superplayer.jukebot.current.presentation.albums;

import dagger.MembersInjector;

public final class AlbumDetailActivity_MembersInjector implements MembersInjector<AlbumDetailActivity> {
  /**
   * Goes through the setter, not a field; a null presenter passes unchecked.
   */
  public static void injectSetPresenter(AlbumDetailActivity instance, AlbumDetailPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
