/*
 * Converts the user API's playlist responses into UserPlaylist values, and turns its boolean
 * success replies into Completables that fail when the server answers false. Reads either stream
 * every playlist or fetch one by key. The create-with-track method runs three steps in a fixed
 * order: creation, then track insertion, then a full reload.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.domain.workers.api.UserApi
import rx.Completable
import rx.Observable
import rx.Single

class UserPlaylistUseCaseImpl(private val userApi: UserApi) : UserPlaylistUseCase {

    override fun get(): Observable<UserPlaylist> {
        // Flattens the single response's playlist list into one emission per playlist, so
        // subscribers receive the playlists one at a time rather than as a list.
        return userApi.userPlaylists()
                .map { it.playlists }
                .toObservable()
                .flatMapIterable { it }
                .map { UserPlaylist(key = it.key, name = it.name, tracks = it.tracks) }
    }

    override fun get(withKey: String): Single<UserPlaylist> {
        return userApi.userPlaylist(key = withKey)
                .map { it.playlists }
                .flatMap {
                    when {
                        // A null or empty list means no playlist matched the key, so the Single
                        // fails with a bare Throwable; otherwise only the first entry is used.
                        it != null && it.isNotEmpty() -> {
                            val response = it.first()
                            Single.just(UserPlaylist(key = response.key, name = response.name, tracks = response.tracks))
                        }
                        else -> {
                            Single.error(Throwable())
                        }
                    }
                }
    }

    override fun addPlaylist(name: String): Single<UserPlaylist> = userApi.addUserPlaylist(name = name).map {
        UserPlaylist(key = it.key, name = it.name, tracks = it.tracks)
    }

    /**
     * Emits the user's complete playlist set, not just the new playlist, because get() runs only
     * after addTrack completes; a failed add stops the chain before the reload.
     */
    override fun addPlaylistWithTrack(playlistName: String, trackKey: String): Observable<UserPlaylist> {
        return userApi.addUserPlaylist(name = playlistName)
                .flatMapCompletable { response ->
                    addTrack(trackKey, response.key)
                }
                .andThen(get())
    }

    override fun updatePlaylistName(playlistKey: String, playlistName: String): Completable = userApi
            .updateUserPlaylistName(key = playlistKey, name = playlistName)
            .toCompletable()

    override fun remove(playlistKey: String): Completable = userApi
            .removePlaylist(key = playlistKey)
            .flatMapCompletable {
                when {
                    // A false reply becomes an error, so callers see a failed removal in onError
                    // rather than as a normal completion.
                    it -> Completable.complete()
                    else -> Completable.error(Throwable())
                }
            }

    override fun addTrack(trackKey: String, playlistKey: String): Completable = userApi
            .addTrackToPlaylist(trackKey = trackKey, playlistKey = playlistKey)
            .flatMapCompletable {
                when {
                    it -> Completable.complete()
                    else -> Completable.error(Throwable())
                }
            }

    override fun removeTrack(trackKey: String, playlistKey: String): Completable = userApi
            .removeTrackFromPlaylist(trackKey = trackKey, playlistKey = playlistKey)
            .flatMapCompletable {
                when {
                    it -> Completable.complete()
                    else -> Completable.error(Throwable())
                }
            }
}
