/*
 * Gives a FilterPlaylistsActivity its FilterPlaylistPresenter. The provider is stored at
 * construction, and every injectMembers call fetches one presenter and hands it to setPresenter
 * via the static injectSetPresenter.
 */
package fm.superplayer.jukebot.current.presentation.playlists.filters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterPlaylistsActivity_MembersInjector implements MembersInjector<FilterPlaylistsActivity> {
  private final Provider<FilterPlaylistPresenter> presenterProvider;

  public FilterPlaylistsActivity_MembersInjector(Provider<FilterPlaylistPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FilterPlaylistsActivity instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(FilterPlaylistsActivity instance,
      FilterPlaylistPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
