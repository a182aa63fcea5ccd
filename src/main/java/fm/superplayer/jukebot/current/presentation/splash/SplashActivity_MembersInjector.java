/*
 * Writes a SplashProvider, fetched from the stored provider on each injectMembers call, straight
 * into the splashProvider field of a SplashActivity. That field must therefore stay non-private,
 * and no activity code runs during injection.
 */
package fm.superplayer.jukebot.current.presentation.splash;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.SplashProvider;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashProvider> splashProviderProvider;

  public SplashActivity_MembersInjector(Provider<SplashProvider> splashProviderProvider) {
    this.splashProviderProvider = splashProviderProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectSplashProvider(instance, splashProviderProvider.get());
  }

  public static void injectSplashProvider(SplashActivity instance,
      SplashProvider splashProvider) {
    instance.splashProvider = splashProvider;
  }
}
