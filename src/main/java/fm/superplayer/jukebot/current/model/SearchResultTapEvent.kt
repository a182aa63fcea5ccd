/*
 * Holds one immutable type string; nothing restricts which values it may take.
 */
package fm.superplayer.jukebot.current.model

class SearchResultTapEvent(val type: String)
