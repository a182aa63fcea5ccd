/*
 * Dagger members injector for TrialRulerJobService, which sets its TrialUseCase through a setter
 * after the service already exists. Injection must happen before the service uses its use case.
 */
package fm.superplayer.jukebot.current.infra.schedule;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.TrialUseCase;

import javax.inject.Provider;

public final class TrialRulerJobService_MembersInjector implements MembersInjector<TrialRulerJobService> {
  private final Provider<TrialUseCase> trialUseCaseProvider;

  public TrialRulerJobService_MembersInjector(Provider<TrialUseCase> trialUseCaseProvider) {
    this.trialUseCaseProvider = trialUseCaseProvider;
  }

  @Override
  public void injectMembers(TrialRulerJobService instance) {
    // Resolves the use case each time it is called and hands it to the setter below.
    injectSetTrialUseCase(instance, trialUseCaseProvider.get());
  }

  /**
   * Static helper that calls setTrialUseCase on the service with the given value.
   */
  public static void injectSetTrialUseCase(TrialRulerJobService instance,
      TrialUseCase trialUseCase) {
    instance.setTrialUseCase(trialUseCase);
  }
}
