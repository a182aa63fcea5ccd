/*
 * Starts, resumes, pauses and removes offline downloads of a Playlist by converting it with
 * fromPlayable into the older model that DownloadService accepts. Each call is wrapped in
 * Completable.fromAction, so nothing runs until the Completable is subscribed, and an exception
 * from the conversion or the service reaches the subscriber as an error.
 */
package fm.superplayer.jukebot.current.infra.cache

import android.content.Context

import fm.superplayer.jukebot.current.domain.workers.cache.PlaylistDownloader
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.utils.FavoriteChangeEvent
import fm.superplayer.jukebot.current.utils.extensions.fromPlayable
import fm.superplayer.jukebot.current.utils.extensions.fromTrack
import fm.superplayer.jukebot.old.core.model.Track as OldTrack
import fm.superplayer.jukebot.old.extension.toRealmList
import fm.superplayer.jukebot.old.jukebot.service.DownloadService

import org.greenrobot.eventbus.EventBus

import rx.Completable

class PlaylistDownloaderImpl(val context: Context) : PlaylistDownloader {

    override fun download(playlist: Playlist): Completable =
            Completable.fromAction {
                val genericPlaylist = fromPlayable(playlist)
                // Only download copies the tracks: each one becomes an old Track filled by
                // fromTrack. When playlist.tracks is null, the old playlist's tracks are set to
                // null.
                genericPlaylist.tracks = playlist.tracks?.map { track -> OldTrack().also { it.fromTrack(track) } }?.toRealmList()
                DownloadService.download(context, genericPlaylist)
                // Posted only after DownloadService.download returns, and only on this path.
                // Resume, pause and remove post no event.
                EventBus.getDefault().post(FavoriteChangeEvent())
            }

    override fun resume(playlist: Playlist): Completable =
            Completable.fromAction { DownloadService.resume(context, fromPlayable(playlist)) }

    override fun pause(playlist: Playlist): Completable =
            Completable.fromAction { DownloadService.pause(context, fromPlayable(playlist)) }

    override fun remove(playlist: Playlist): Completable =
            Completable.fromAction { DownloadService.remove(context, fromPlayable(playlist)) }

}
