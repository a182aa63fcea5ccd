/*
 * Passes a CpfPresenter from its provider to CpfActivity.setPresenter during injectMembers, so any
 * setter logic runs at injection time.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CpfActivity_MembersInjector implements MembersInjector<CpfActivity> {
  private final Provider<CpfPresenter> presenterProvider;

  public CpfActivity_MembersInjector(Provider<CpfPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CpfActivity instance) {
    // Each injection fetches the presenter again.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(CpfActivity instance, CpfPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
