/*
 * Maps tracks and playlists to files in one base folder, named by key plus a suffix: .spl for
 * audio, .track_cover and .playlist_cover for covers. A null key falls back to a hidden name such
 * as ".spl". The cover URI helpers return a file URI only when the file exists.
 */
package fm.superplayer.jukebot.current.utils

import android.content.Context
import android.net.Uri

import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.Track

import java.io.File

import rx.Single

class PlaylistFileHelper(val baseFolder: File) {

    fun playlistCoverFilename(playListKey: String) = "$playListKey.playlist_cover"

    fun trackCoverFilename(track: Track) = "${track.coverFilename}.track_cover"

    fun trackMusicFilename(trackKey: String) = "$trackKey.spl"

    fun trackAudioFile(trackKey: String?) = if (trackKey != null) File(baseFolder, trackMusicFilename(trackKey)) else File(baseFolder, ".spl")

    fun trackCoverFile(track: Track) = File(baseFolder, trackCoverFilename(track))

    fun playlistCoverFile(playlist: GenericPlaylist) = if (playlist.key != null) File(baseFolder, playlistCoverFilename(playlist.key!!)) else File(baseFolder, ".playlist_cover")

    /**
     * Prefers the downloaded cover and otherwise falls back to track.artUri.
     */
    fun trackCoverUri(track: Track) = trackCoverFile(track).takeIf { file -> file.exists() }?.let { Uri.fromFile(it) } ?: track.artUri

    fun isTrackCoverDownloaded(track: Track) = trackCoverFile(track).exists()

    fun playlistCoverFileUri(key: String?) = key?.let {
        File(baseFolder, playlistCoverFilename(it)).takeIf { it.exists() }?.let { Uri.fromFile(it) }
    }

    /**
     * Deletion runs on subscription and only touches top-level files. The fallback name ".spl"
     * also has the extension "spl", so it is removed too.
     */
    fun removeAllPlaylistsFilesObserver(): Single<Unit> = Single.create { subscriber ->
        baseFolder.listFiles().forEach {
            if (it.isDirectory) {
                return@forEach
            }

            if (it.extension == "spl" || it.extension == "playlist_cover" || it.extension == "track_cover") {
                it.delete()
            }
        }

        subscriber.onSuccess(Unit)
    }

    companion object {
        /**
         * Stores files in the app's private internal files directory.
         */
        fun newInstance(context: Context) = PlaylistFileHelper(baseFolder = context.filesDir)
    }
}
