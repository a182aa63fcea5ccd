/*
 * Sets the EmailAuthPresenter on an EmailAuthActivity through setPresenter. The presenter is
 * fetched from the provider on each injectMembers call.
 */
package fm.superplayer.jukebot.current.presentation.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailAuthActivity_MembersInjector implements MembersInjector<EmailAuthActivity> {
  private final Provider<EmailAuthPresenter> presenterProvider;

  public EmailAuthActivity_MembersInjector(Provider<EmailAuthPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EmailAuthActivity instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the presenter can be set on an instance without building this injector.
   */
  public static void injectSetPresenter(EmailAuthActivity instance, EmailAuthPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
