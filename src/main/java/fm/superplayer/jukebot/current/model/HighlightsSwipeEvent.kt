/*
 * Data class pairing a swipe direction string with an outOf count, compared by value.
 */
package fm.superplayer.jukebot.current.model

data class HighlightsSwipeEvent (
    val direction : String,
    val outOf : Int
)
