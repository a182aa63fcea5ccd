package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.current.presentation.tabs.highlights.Highlight

/**
 * Model class to point what are the props of a Highlight Action Item
 */
class HighlightActionButton(val title: String, val buttonType: ActionButtonType, val highlight: Highlight)
