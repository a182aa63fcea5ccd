package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.shared.TrialProvider;

public final class TrialSubscriptionActivity_MembersInjector implements MembersInjector<TrialSubscriptionActivity> {
  /**
   * Direct field write: trialProvider must stay accessible from this package for injection to
   * compile.
   */
  public static void injectTrialProvider(TrialSubscriptionActivity instance,
      TrialProvider trialProvider) {
    instance.trialProvider = trialProvider;
  }
}
