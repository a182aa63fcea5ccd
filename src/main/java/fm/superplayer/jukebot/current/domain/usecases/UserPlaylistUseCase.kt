/*
 * Contract for reading and editing user playlists: listing them, fetching one by id, removing,
 * adding and removing tracks by id, renaming, and creating a playlist, optionally with a track.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.UserPlaylist
import rx.Completable
import rx.Observable
import rx.Single

interface UserPlaylistUseCase {

    fun get(): Observable<UserPlaylist>
    fun get(id: String): Single<UserPlaylist>
    fun remove(id: String): Completable
    fun addTrack(playlistId: String, trackId: String): Completable
    fun removeTrack(playlistId: String, trackId: String): Completable
    fun updatePlaylistName(playlistId: String, name: String): Completable
    fun addPlaylist(name: String): Single<UserPlaylist>
    fun addPlaylistWithTrack(name: String, trackId: String): Observable<UserPlaylist>

}
