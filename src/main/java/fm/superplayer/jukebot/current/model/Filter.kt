package fm.superplayer.jukebot.current.model

import java.util.ArrayList

/**
 * A filter as the API returns it; playlists stays null when the list call leaves it out, and the
 * filter is then fetched by key.
 */
class Filter(var key: String? = null, var name: String? = null, var iconUrl: String? = null,
             var playlists: ArrayList<Playlist>? = null)
