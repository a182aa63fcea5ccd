/*
 * Supplies a UserPlaylistEditHeaderViewHolder with its presenter. injectMembers asks the stored
 * provider for a presenter on every call and passes it to the static helper, which calls the
 * holder's setPresenter. The helper can also be used on its own with an existing presenter.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPlaylistEditHeaderViewHolder_MembersInjector implements MembersInjector<UserPlaylistEditHeaderViewHolder> {
  private final Provider<UserPlaylistEditHeaderPresenter> setPresenterProvider;

  public UserPlaylistEditHeaderViewHolder_MembersInjector(Provider<UserPlaylistEditHeaderPresenter> setPresenterProvider) {
    this.setPresenterProvider = setPresenterProvider;
  }

  @Override
  public void injectMembers(UserPlaylistEditHeaderViewHolder instance) {
    injectSetPresenter(instance, setPresenterProvider.get());
  }

  public static void injectSetPresenter(UserPlaylistEditHeaderViewHolder instance,
      UserPlaylistEditHeaderPresenter setPresenter) {
    instance.setPresenter(setPresenter);
  }
}
