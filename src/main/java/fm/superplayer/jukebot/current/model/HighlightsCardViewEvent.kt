package fm.superplayer.jukebot.current.model

/**
 * Model class for Card View Highlight Related Events
 */
data class HighlightsCardViewEvent(val highlightId: String, val contentType: String, val contentKey: String, val cardType: String, val position: Int, val outOf: Int)
