/*
 * Wraps a list of playlists as a list section, adding a display title and a suggestion type.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.SuggestionType

class SuggestionsSection(val title: String,
                         val type: SuggestionType,
                         list: ArrayList<Playlist>) : ListSection<Playlist>(list)
