/*
 * Contract for reacting to a tapped highlight action button; HighlightActionHandlerImpl dispatches
 * on the button type.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import fm.superplayer.jukebot.current.model.HighlightActionButton

interface HighlightActionHandler {

  fun performAction(highlight: HighlightActionButton)

}
