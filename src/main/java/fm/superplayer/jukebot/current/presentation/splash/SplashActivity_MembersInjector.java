package fm.superplayer.jukebot.current.presentation.splash;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.SplashProvider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Assigns the field directly, so splashProvider must stay non-private within this package.
   */
  public static void injectSplashProvider(SplashActivity instance,
      SplashProvider splashProvider) {
    instance.splashProvider = splashProvider;
  }
}
