/*
 * Data class wrapping one code string, so equality and hashCode follow that string.
 */
package fm.superplayer.jukebot.current.model

data class CodeInput(val code: String)
