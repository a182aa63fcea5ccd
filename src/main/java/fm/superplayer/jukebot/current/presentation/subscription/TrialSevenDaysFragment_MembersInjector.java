/*
 * Gives a TrialSevenDaysFragment its TrialSevenDaysPresenter. On each injectMembers call it
 * fetches one presenter from the stored provider and passes it to the fragment's setPresenter
 * through injectSetPresenter.
 */
package fm.superplayer.jukebot.current.presentation.subscription;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialSevenDaysFragment_MembersInjector implements MembersInjector<TrialSevenDaysFragment> {
  private final Provider<TrialSevenDaysPresenter> presenterProvider;

  public TrialSevenDaysFragment_MembersInjector(Provider<TrialSevenDaysPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TrialSevenDaysFragment instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(TrialSevenDaysFragment instance,
      TrialSevenDaysPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
