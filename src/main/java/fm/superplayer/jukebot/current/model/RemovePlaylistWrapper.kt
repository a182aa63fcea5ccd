/*
 * Wraps a single non-null Boolean named removePlaylist, with no default value.
 */
package fm.superplayer.jukebot.current.model

class RemovePlaylistWrapper(
        val removePlaylist: Boolean
)
