/*
 * Data class with the same six fields as the long-press event, kept as a separate type for taps.
 */
package fm.superplayer.jukebot.current.model

data class HighlightsTapEvent (
    val highlightId : String,
    val contentType : String,
    val contentKey: String,
    val cardType: String,
    val position : Int,
    val outOf : Int
)
