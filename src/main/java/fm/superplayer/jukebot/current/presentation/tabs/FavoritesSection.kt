/*
 * Wraps a list of playlists as one list-backed section.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import fm.superplayer.jukebot.current.model.Playlist
import java.util.ArrayList

class FavoritesSection(list: ArrayList<Playlist>) : ListSection<Playlist>(list)
