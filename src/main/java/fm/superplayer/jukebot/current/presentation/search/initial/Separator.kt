/*
 * Marker placed before the last-results section (true) or the query section (false).
 */
package fm.superplayer.jukebot.current.presentation.search.initial

class Separator(val isLastResult: Boolean)
