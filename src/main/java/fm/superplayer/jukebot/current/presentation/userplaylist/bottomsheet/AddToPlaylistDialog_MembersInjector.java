package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet;

import dagger.MembersInjector;

public final class AddToPlaylistDialog_MembersInjector
    implements MembersInjector<AddToPlaylistDialog> {

  /**
   * The presenter is handed over through setPresenter, not a field.
   */
  public static void injectSetPresenter(AddToPlaylistDialog instance, AddPlaylistPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
