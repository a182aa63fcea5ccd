package fm.superplayer.jukebot.current.presentation.playlists;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.presentation.tour.TourFacade;

/**
 * Sets the presenter and the tour facade through setters; each method touches only the one
 * property it names.
 */
public final class PlaylistDetailActivity_MembersInjector implements MembersInjector<PlaylistDetailActivity> {
  public static void injectSetPresenter(PlaylistDetailActivity instance,
      PlaylistDetailPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetTourFacade(PlaylistDetailActivity instance, TourFacade facade) {
    instance.setTourFacade(facade);
  }
}
