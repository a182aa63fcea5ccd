/*
 * Row model for an existing playlist's header: name, key and editing flag.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail

class UserPlaylistEditHeader(
        var isEditing: Boolean,
        var playlistName: String,
        val playlistKey: String
)
