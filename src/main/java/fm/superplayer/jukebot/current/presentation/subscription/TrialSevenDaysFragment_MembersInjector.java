package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

public final class TrialSevenDaysFragment_MembersInjector implements MembersInjector<TrialSevenDaysFragment> {
  /**
   * The presenter is set through the setter; a null argument passes through unchanged.
   */
  public static void injectSetPresenter(TrialSevenDaysFragment instance,
      TrialSevenDaysPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
