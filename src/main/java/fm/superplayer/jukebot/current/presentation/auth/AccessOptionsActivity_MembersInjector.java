/*
 * Injects an AccessOptionsActivity with a FacebookAuthPresenter and an AuthNavigator. Each value
 * is fetched from its provider when injectMembers runs and is then passed through the activity's
 * matching setter.
 */
package fm.superplayer.jukebot.current.presentation.auth;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.AuthNavigator;

import javax.inject.Provider;

public final class AccessOptionsActivity_MembersInjector implements MembersInjector<AccessOptionsActivity> {
  private final Provider<FacebookAuthPresenter> presenterProvider;
  private final Provider<AuthNavigator> navigatorProvider;

  public AccessOptionsActivity_MembersInjector(Provider<FacebookAuthPresenter> presenterProvider,
      Provider<AuthNavigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(AccessOptionsActivity instance) {
    // The presenter is set before the navigator, so if the presenter provider throws, the
    // navigator is left unset.
    injectSetPresenter(instance, presenterProvider.get());
    injectSetAuthNavigator(instance, navigatorProvider.get());
  }

  public static void injectSetPresenter(AccessOptionsActivity instance, FacebookAuthPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetAuthNavigator(AccessOptionsActivity instance, AuthNavigator navigator) {
    instance.setAuthNavigator(navigator);
  }
}
