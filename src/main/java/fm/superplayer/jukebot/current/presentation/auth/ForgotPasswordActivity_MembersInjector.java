/*
 * Gives a ForgotPasswordActivity its ForgotPasswordPresenter through setPresenter. A fresh get on
 * the provider is made on every injectMembers call.
 */
package fm.superplayer.jukebot.current.presentation.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgotPasswordPresenter> presenterProvider;

  public ForgotPasswordActivity_MembersInjector(Provider<ForgotPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable on its own, without an injector instance, since it only forwards to setPresenter.
   */
  public static void injectSetPresenter(ForgotPasswordActivity instance, ForgotPasswordPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
