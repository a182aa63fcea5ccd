/*
 * Derives every option value and toggle once, at construction, from the playable's type, the
 * offline flag, the current streaming quality and whether something is playing. Nothing is
 * recomputed afterwards.
 */
package fm.superplayer.jukebot.current.presentation.playables.options

import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist

class PlayableOptionState(playable: Playable?, isOffline: Boolean, streamingQuality: AudioQuality, isPlaying: Boolean) {

    /**
     * A playable counts as a user playlist either by its type or as a Playlist whose
     * isUserPlaylist flag is true. A null playable counts as neither.
     */
    private val isUserPlaylist = playable is UserPlaylist || playable is Playlist && playable.isUserPlaylist == true
    private val isPlaylistNotUser = playable is Playlist && !isUserPlaylist

    val downloadStatus = if (isPlaylistNotUser) (playable as Playlist).downloadInfo?.status
            ?: DownloadStatus.NOT_AVAILABLE
    else DownloadStatus.NOT_AVAILABLE
    private val isCompleted = downloadStatus === DownloadStatus.COMPLETED
    /**
     * Only a completed download reports its stored quality, falling back to
     * AudioQuality.default(). Every other case, including non-playlists, shows streamingQuality.
     */
    val audioQuality = if (isCompleted) (playable as Playlist).downloadInfo?.quality ?: AudioQuality.default()
    else streamingQuality
    val isFavorite = if (isPlaylistNotUser) ((playable as Playlist).favorite == true)
    else false

    val downloadEnabled = !isOffline
            && isPlaylistNotUser
    val audioQualityEnabled = !isCompleted
    /**
     * For example, an online, paused catalog Playlist enables favorite, while the same playlist
     * offline or playing does not.
     */
    val favoriteEnabled = !isOffline && !isPlaying && !isUserPlaylist
    val shareEnabled = isPlaylistNotUser
    val favoriteVisible = !isUserPlaylist
}
