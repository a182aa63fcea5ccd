/*
 * Holds one immutable name string, which is required at construction.
 */
package fm.superplayer.jukebot.current.model

class SearchTabTapEvent(val name: String)
