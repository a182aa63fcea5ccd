/*
 * Chooses and sets the cover image for one playable on a Fresco image view. load stores the
 * playable and then picks a single source in priority order: a fixed placeholder for user
 * playlists, then a locally stored cover file URI for a Playlist, then the playable's own artwork
 * URI.
 */
package fm.superplayer.jukebot.current.presentation.playables

import android.content.Context

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.utils.PlaylistFileHelper

class PlaylistArtLoader(
        private val context: Context,
        private val playlistImageView: SimpleDraweeView) {

    private var playable: Playable? = null

    fun load(playable: Playable) {
        this.playable = playable
        setupImageByUri()
    }

    private fun setupImageByUri() {
        if (!setupUserPlaylistImage()) {
            val artwork = playable?.artwork
            val downloadUri = getDownloadUri()

            // When neither a file URI nor artwork exists, the view is not touched and keeps
            // whatever image it showed before.
            if (downloadUri != null || artwork != null) {
                if (downloadUri != null) {
                    playlistImageView.setImageURI(downloadUri)
                } else if (artwork !== null) {
                    playlistImageView.setImageURI(artwork)
                }
            }
        }
    }

    private fun getDownloadUri(): String? =
            when (playable) {
                is Playlist -> {
                    val playableId = (playable as Playlist).key

                    // A NOT_AVAILABLE status skips the file lookup. Any other status, including a
                    // null downloadInfo, asks the file helper, and a null URI from it also yields
                    // null.
                    if ((playable as Playlist).downloadInfo?.status == DownloadStatus.NOT_AVAILABLE) {
                        null
                    } else {
                        context
                                .run { PlaylistFileHelper.newInstance(this) }
                                .run { playlistCoverFileUri(playableId) }
                                ?.run { toString() }
                    }
                }
                else -> null
            }

    /**
     * Returns true once the placeholder is set, so the caller skips both URI sources.
     */
    private fun setupUserPlaylistImage(): Boolean {
        if (playable is UserPlaylist) {
            playlistImageView.setActualImageResource(R.drawable.placeholder_user_playlist_small)
            return true
        }
        return false
    }
}
