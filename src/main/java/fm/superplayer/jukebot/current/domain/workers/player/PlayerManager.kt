/*
 * Reactive player facade to query playback, play a playable, mix a playlist and stream the
 * playlists now playing.
 */
package fm.superplayer.jukebot.current.domain.workers.player

import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist

import rx.Completable
import rx.Observable
import rx.Single

interface PlayerManager {

    fun getNowPlaying(): Single<Playable>

    fun isPlaying(): Single<Boolean>

    /**
     * autoPlay defaults to false, so callers must pass true explicitly to start playback at once.
     */
    fun play(playable: Playable, autoPlay: Boolean = false): Completable

    fun mix(playlist: Playlist): Completable

    fun getAllPlaying(): Observable<Playlist>
}
