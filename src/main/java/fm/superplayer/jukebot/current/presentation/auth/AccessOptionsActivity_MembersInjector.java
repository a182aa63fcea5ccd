package fm.superplayer.jukebot.current.presentation.auth;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.AuthNavigator;

/**
 * Each method sets one dependency through its setter; neither relies on the other having run
 * first.
 */
public final class AccessOptionsActivity_MembersInjector implements MembersInjector<AccessOptionsActivity> {
  public static void injectSetPresenter(AccessOptionsActivity instance, FacebookAuthPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetAuthNavigator(AccessOptionsActivity instance, AuthNavigator navigator) {
    instance.setAuthNavigator(navigator);
  }
}
