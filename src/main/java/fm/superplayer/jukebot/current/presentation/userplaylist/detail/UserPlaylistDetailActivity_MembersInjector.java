/*
 * Sets the presenter on a UserPlaylistDetailActivity through its setPresenter method.
 * injectMembers asks the stored provider for a presenter each time it runs and hands it to the
 * static helper. Callers can also use that helper directly with a presenter they already hold.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPlaylistDetailActivity_MembersInjector implements MembersInjector<UserPlaylistDetailActivity> {
  private final Provider<UserPlaylistDetailPresenter> setPresenterProvider;

  public UserPlaylistDetailActivity_MembersInjector(Provider<UserPlaylistDetailPresenter> setPresenterProvider) {
    this.setPresenterProvider = setPresenterProvider;
  }

  @Override
  public void injectMembers(UserPlaylistDetailActivity instance) {
    injectSetPresenter(instance, setPresenterProvider.get());
  }

  public static void injectSetPresenter(UserPlaylistDetailActivity instance,
      UserPlaylistDetailPresenter setPresenter) {
    instance.setPresenter(setPresenter);
  }
}
