/*
 * Enum naming one of two sides, LEFT or RIGHT.
 */
package fm.superplayer.jukebot.current.presentation.widgets

enum class ClickSide {
    LEFT,
    RIGHT
}
