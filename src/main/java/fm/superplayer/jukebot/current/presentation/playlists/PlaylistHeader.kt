/*
 * Holds an optional playlist name and description, both null when omitted.
 */
package fm.superplayer.jukebot.current.presentation.playlists

class PlaylistHeader(val name: String? = null, val description: String? = null)
