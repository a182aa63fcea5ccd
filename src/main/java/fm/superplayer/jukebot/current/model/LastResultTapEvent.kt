/*
 * Holds one tapped position, and only code in the same module can construct it.
 */
package fm.superplayer.jukebot.current.model

class LastResultTapEvent internal constructor(val position: Int)
