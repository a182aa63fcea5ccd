/*
 * Pairs a string id with an optional action and a switch flag, which defaults to off.
 */
package fm.superplayer.jukebot.old.core.adapter

class MenuItem(val stringId: Int, val action: (() -> Unit)? = null, val switchActionEnabled: Boolean = false)
