/*
 * Wraps a single non-null Boolean named removeTrackFromPlaylist, with no default value.
 */
package fm.superplayer.jukebot.current.model

class RemoveTrackFromPlaylistWrapper(
        val removeTrackFromPlaylist: Boolean
)
