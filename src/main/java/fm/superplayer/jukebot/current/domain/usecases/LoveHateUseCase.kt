/*
 * Sends love and hate marks, and their undo, for a track through loveHateApi for the cached
 * account. Each public method reads the account from accountCache, builds the matching API call
 * and passes both to doActionIfLoggedIn. Add calls send a LovedHatedTrackBody whose playlistId
 * comes from sourceId, and remove calls send the track key.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.exceptions.InvalidLovelyPlaylistException
import fm.superplayer.jukebot.current.domain.workers.api.LoveHateApi
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.LovedHatedTrackBody
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.Track

import rx.Completable

class LoveHateUseCase(private val accountCache: SingleCache<Account>,
                      private val loveHateApi: LoveHateApi) {
    fun love(track: Track): Completable {
        return accountCache.get()
                .flatMapCompletable { doActionIfLoggedIn(it, loveHateApi.addLove(it?.id, LovedHatedTrackBody(trackToken = track.key, playlistId = track.sourceId()))) }
    }

    fun undoLove(track: Track): Completable {
        return accountCache.get()
                .flatMapCompletable { doActionIfLoggedIn(it, loveHateApi.removeLove(it?.id, track.key)) }
    }

    fun hate(track: Track): Completable {
        return accountCache.get()
                .flatMapCompletable { doActionIfLoggedIn(it, loveHateApi.addHate(it?.id, LovedHatedTrackBody(trackToken = track.key, playlistId = track.sourceId()))) }
    }

    fun undoHate(track: Track): Completable {
        return accountCache.get()
                .flatMapCompletable { doActionIfLoggedIn(it, loveHateApi.removeHate(it?.id, track.key)) }
    }

    /**
     * A null account, or an isLoggedIn that is null or false, yields
     * InvalidLovelyPlaylistException; the API Completable has already been built but is not
     * subscribed.
     */
    private fun doActionIfLoggedIn(account: Account?, completable: Completable): Completable {
        return if (account?.isLoggedIn != true) {
            Completable.error(InvalidLovelyPlaylistException)
        } else {
            completable
        }
    }

    /**
     * Example: a track whose source is a Playlist reports that playlist's id; any other source
     * falls back to the track's own key.
     */
    private fun Track.sourceId() = if (source is Playlist) (source as Playlist).id else key
}
