package fm.superplayer.jukebot.current.presentation.tabs.highlights;

import dagger.MembersInjector;

/**
 * Targets the nested view holder, so its actionHandler field must be reachable from this package.
 */
public final class HighlightsBtsButtonAdapter_HighlightsBtsButtonViewHolder_MembersInjector implements MembersInjector<HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder> {
  public static void injectActionHandler(HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder instance,
      HighlightActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }
}
