package fm.superplayer.jukebot.current.presentation.artists;

import dagger.MembersInjector;

public final class ArtistDetailActivity_MembersInjector implements MembersInjector<ArtistDetailActivity> {
  /**
   * Goes through the setter, not a field; a null presenter passes unchecked.
   */
  public static void injectSetPresenter(ArtistDetailActivity instance, ArtistDetailPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
