package fm.superplayer.jukebot.current.presentation.auth;

import dagger.MembersInjector;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  /**
   * Goes through the setter, not a field; a null presenter passes unchecked.
   */
  public static void injectSetPresenter(ForgotPasswordActivity instance, ForgotPasswordPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
