package fm.superplayer.jukebot.current.presentation.tabs.highlights

import fm.superplayer.jukebot.current.model.HighlightActionButton

/**
 * HighlightsActionButtons - This interface define an contract to provider
 * a default action buttons to a [Highlight]
 */
interface HighlightsActionButtonsProvider {

  /**
   * Returns the default buttons for one highlight as a mutable ArrayList.
   */
  fun provideButtons(highlight: Highlight): ArrayList<HighlightActionButton>

}
