/*
 * Sets the planUseCase field of a ChangeSubscriptionFragment. Each injectMembers call takes one
 * PlansProvider from the held provider and passes it to the static setter, which assigns it with
 * no check.
 */
package fm.superplayer.jukebot.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.PlansProvider;

import javax.inject.Provider;

public final class ChangeSubscriptionFragment_MembersInjector implements MembersInjector<ChangeSubscriptionFragment> {
  private final Provider<PlansProvider> planUseCaseProvider;

  public ChangeSubscriptionFragment_MembersInjector(Provider<PlansProvider> planUseCaseProvider) {
    this.planUseCaseProvider = planUseCaseProvider;
  }

  @Override
  public void injectMembers(ChangeSubscriptionFragment instance) {
    injectPlanUseCase(instance, planUseCaseProvider.get());
  }

  public static void injectPlanUseCase(ChangeSubscriptionFragment instance, PlansProvider planUseCase) {
    instance.planUseCase = planUseCase;
  }
}
