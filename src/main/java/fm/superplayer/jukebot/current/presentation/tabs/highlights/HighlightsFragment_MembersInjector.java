/*
 * Passes a HighlightsPresenter from its provider to HighlightsFragment.setPresenter during
 * injectMembers, so the setter's own logic runs at injection time.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HighlightsFragment_MembersInjector implements MembersInjector<HighlightsFragment> {
  private final Provider<HighlightsPresenter> presenterProvider;

  public HighlightsFragment_MembersInjector(Provider<HighlightsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HighlightsFragment instance) {
    // Called once per injection, and each call fetches the presenter again.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(HighlightsFragment instance, HighlightsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
