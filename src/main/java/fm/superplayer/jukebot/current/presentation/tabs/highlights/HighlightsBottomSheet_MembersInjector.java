package fm.superplayer.jukebot.current.presentation.tabs.highlights;

import dagger.MembersInjector;

/**
 * Sets buttonsProvider by direct field assignment, so that field cannot be private.
 */
public final class HighlightsBottomSheet_MembersInjector implements MembersInjector<HighlightsBottomSheet> {
  public static void injectButtonsProvider(HighlightsBottomSheet instance,
      HighlightsActionButtonsProvider buttonsProvider) {
    instance.buttonsProvider = buttonsProvider;
  }
}
