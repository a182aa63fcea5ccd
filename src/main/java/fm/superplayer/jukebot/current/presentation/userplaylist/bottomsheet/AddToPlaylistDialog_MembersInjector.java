/*
 * Gives an AddToPlaylistDialog its AddPlaylistPresenter. injectMembers takes one presenter from
 * the provider held since construction and passes it to setPresenter through the static helper.
 * Callers that already have a presenter can call that helper directly.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddToPlaylistDialog_MembersInjector
    implements MembersInjector<AddToPlaylistDialog> {
  private final Provider<AddPlaylistPresenter> presenterProvider;

  public AddToPlaylistDialog_MembersInjector(Provider<AddPlaylistPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddToPlaylistDialog instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(AddToPlaylistDialog instance, AddPlaylistPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
