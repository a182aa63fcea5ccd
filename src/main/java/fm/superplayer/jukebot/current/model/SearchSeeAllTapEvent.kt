/*
 * Holds one immutable type string; nothing restricts which values it may take.
 */
package fm.superplayer.jukebot.current.model

class SearchSeeAllTapEvent(val type: String)
