package fm.superplayer.jukebot.current.model

/**
 * Model class for Long Press Highlight Related Events
 */

data class HighlightsLongPressActionEvent(val highlightId: String, val contentType: String, val contentKey: String, val cardPosition: Int, val cardOutOf: Int, val actionPosition: Int, val actionOutOf: Int, val actionType: String)
