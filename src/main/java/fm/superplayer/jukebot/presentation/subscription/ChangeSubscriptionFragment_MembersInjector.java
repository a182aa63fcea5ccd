package fm.superplayer.jukebot.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.PlansProvider;

public final class ChangeSubscriptionFragment_MembersInjector implements MembersInjector<ChangeSubscriptionFragment> {
  /**
   * Writes the plans provider into a package-visible field, so renaming or hiding that field
   * breaks this.
   */
  public static void injectPlanUseCase(ChangeSubscriptionFragment instance, PlansProvider planUseCase) {
    instance.planUseCase = planUseCase;
  }
}
