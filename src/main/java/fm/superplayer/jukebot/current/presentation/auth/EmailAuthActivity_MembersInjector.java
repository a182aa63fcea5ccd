package fm.superplayer.jukebot.current.presentation.auth;

import dagger.MembersInjector;

public final class EmailAuthActivity_MembersInjector implements MembersInjector<EmailAuthActivity> {
  /**
   * Goes through the setter, not a field; a null presenter passes unchecked.
   */
  public static void injectSetPresenter(EmailAuthActivity instance, EmailAuthPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
