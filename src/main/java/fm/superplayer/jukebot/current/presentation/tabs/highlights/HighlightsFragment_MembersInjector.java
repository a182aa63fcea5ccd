package fm.superplayer.jukebot.current.presentation.tabs.highlights;

import dagger.MembersInjector;

public final class HighlightsFragment_MembersInjector implements MembersInjector<HighlightsFragment> {
  /**
   * The presenter goes through setPresenter, so any setter logic runs on injection.
   */
  public static void injectSetPresenter(HighlightsFragment instance, HighlightsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
