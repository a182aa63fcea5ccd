package fm.superplayer.jukebot.current.presentation.artists.related;

import dagger.MembersInjector;

public final class RelatedPlayableActivity_MembersInjector implements MembersInjector<RelatedPlayableActivity> {
  /**
   * Goes through the setter, not a field; a null presenter passes unchecked.
   */
  public static void injectSetPresenter(RelatedPlayableActivity instance, RelatedToArtistPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
