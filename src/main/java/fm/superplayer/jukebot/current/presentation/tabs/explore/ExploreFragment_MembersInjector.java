package fm.superplayer.jukebot.current.presentation.tabs.explore;

import dagger.MembersInjector;

public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  /**
   * Injects through setPresenter, which must stay visible to this package.
   */
  public static void injectSetPresenter(ExploreFragment instance, ExplorePresenter presenter) {
    instance.setPresenter(presenter);
  }
}
