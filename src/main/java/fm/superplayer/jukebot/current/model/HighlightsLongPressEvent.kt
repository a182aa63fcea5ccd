/*
 * Data class carrying a long-pressed highlight's identifiers, types and two integer positions,
 * compared field by field.
 */
package fm.superplayer.jukebot.current.model

data class HighlightsLongPressEvent (
    val highlightId : String,
    val contentType : String,
    val contentKey: String,
    val cardType: String,
    val position : Int,
    val outOf : Int
)
