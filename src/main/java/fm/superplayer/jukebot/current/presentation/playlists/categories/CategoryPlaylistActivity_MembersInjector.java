/*
 * Gives a CategoryPlaylistActivity its CategoryPlaylistsPresenter. The constructor stores the
 * provider, and each injectMembers call fetches one presenter and passes it to the activity's
 * setPresenter through the static injectSetPresenter.
 */
package fm.superplayer.jukebot.current.presentation.playlists.categories;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryPlaylistActivity_MembersInjector implements MembersInjector<CategoryPlaylistActivity> {
  private final Provider<CategoryPlaylistsPresenter> presenterProvider;

  public CategoryPlaylistActivity_MembersInjector(Provider<CategoryPlaylistsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CategoryPlaylistActivity instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(CategoryPlaylistActivity instance,
      CategoryPlaylistsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
