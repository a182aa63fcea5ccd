/*
 * Supplies the PlayTrackingProviderUseCase interface binding from its
 * PlayTrackingProviderUseCaseImpl. The get method resolves the implementation through the injected
 * provider, then passes it to ApplicationModule.providePlayTrackingUseCase, whose return value is
 * handed out. The provider is consulted only inside get, so building the factory does not
 * construct the use case. Each get repeats both steps and keeps nothing here.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCaseImpl;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePlayTrackingUseCaseFactory implements Factory<PlayTrackingProviderUseCase> {
  private final ApplicationModule module;

  private final Provider<PlayTrackingProviderUseCaseImpl> useCaseProvider;

  public ApplicationModule_ProvidePlayTrackingUseCaseFactory(ApplicationModule module,
      Provider<PlayTrackingProviderUseCaseImpl> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PlayTrackingProviderUseCase get() {
    return providePlayTrackingUseCase(module, useCaseProvider.get());
  }

  public static ApplicationModule_ProvidePlayTrackingUseCaseFactory create(
      ApplicationModule module, Provider<PlayTrackingProviderUseCaseImpl> useCaseProvider) {
    return new ApplicationModule_ProvidePlayTrackingUseCaseFactory(module, useCaseProvider);
  }

  /**
   * Code that already holds an implementation can use this static path directly; a null module
   * return throws NullPointerException with the message text.
   */
  public static PlayTrackingProviderUseCase providePlayTrackingUseCase(ApplicationModule module,
      PlayTrackingProviderUseCaseImpl useCase) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(module.providePlayTrackingUseCase(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
