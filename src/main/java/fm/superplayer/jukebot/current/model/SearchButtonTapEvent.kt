/*
 * Holds one immutable, non-null term string and defines no behavior.
 */
package fm.superplayer.jukebot.current.model

class SearchButtonTapEvent(val term: String)
