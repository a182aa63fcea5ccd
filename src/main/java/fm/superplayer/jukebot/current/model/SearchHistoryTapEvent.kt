/*
 * Holds one immutable Boolean named short, supplied at construction with no default.
 */
package fm.superplayer.jukebot.current.model

class SearchHistoryTapEvent(val short: Boolean)
