/*
 * Describes one section of the top search results. `key` says which kind of section it is,
 * `playables` holds its items, and `type` and `searchInput` carry its group type and query. The
 * key constants below are the values that `TopSearchFragment` matches to pick each section's row
 * layout.
 */
package fm.superplayer.jukebot.current.presentation.search.top

import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.TopGroup
import fm.superplayer.jukebot.current.utils.Identifiable

class SearchResultPlayableGroup(
  override val key: String?,
  val playables: TopGroup<Playable>,
  val type: PlaylistGroupType?,
  val searchInput: String?
) : Identifiable<String?> {

  companion object {
    const val PLAYLIST_KEY = "playlists_key"
    const val ALBUM_KEY = "albums_key"
    const val TRACK_KEY = "tracks_key"
    const val ARTIST_KEY = "artists_key"
  }
}
