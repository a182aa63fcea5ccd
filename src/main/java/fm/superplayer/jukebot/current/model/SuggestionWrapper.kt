/*
 * Wraps a list of suggestions as one object.
 */
package fm.superplayer.jukebot.current.model

data class SuggestionWrapper(val suggestions: List<Suggestion>)
