package fm.superplayer.jukebot.current.model

/**
 * Model class for Dismiss Highlight Related Events
 */
data class HighlightsDismissEvent(val highlightId: String, val contentType: String, val contentKey: String, val cardType: String, val position: Int, val outOf: Int)
