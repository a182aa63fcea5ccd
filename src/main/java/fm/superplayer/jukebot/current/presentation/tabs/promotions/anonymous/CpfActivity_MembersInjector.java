package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous;

import dagger.MembersInjector;

public final class CpfActivity_MembersInjector implements MembersInjector<CpfActivity> {
  /**
   * Only the presenter is injected, and only through setPresenter.
   */
  public static void injectSetPresenter(CpfActivity instance, CpfPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
