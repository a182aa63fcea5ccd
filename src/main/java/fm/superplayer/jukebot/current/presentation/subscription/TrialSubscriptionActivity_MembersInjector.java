/*
 * Writes a TrialProvider, taken from the stored provider on each injectMembers call, straight into
 * the trialProvider field of a TrialSubscriptionActivity. The static injectTrialProvider does the
 * write and can also be called alone on an existing activity.
 */
package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.TrialProvider;

import javax.inject.Provider;

public final class TrialSubscriptionActivity_MembersInjector implements MembersInjector<TrialSubscriptionActivity> {
  private final Provider<TrialProvider> trialProviderProvider;

  public TrialSubscriptionActivity_MembersInjector(Provider<TrialProvider> trialProviderProvider) {
    this.trialProviderProvider = trialProviderProvider;
  }

  @Override
  public void injectMembers(TrialSubscriptionActivity instance) {
    injectTrialProvider(instance, trialProviderProvider.get());
  }

  public static void injectTrialProvider(TrialSubscriptionActivity instance,
      TrialProvider trialProvider) {
    instance.trialProvider = trialProvider;
  }
}
