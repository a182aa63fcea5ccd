/*
 * Turns player requests into Intents for PlayerService and reads player state from
 * PlayerStateProvider as Rx types. play and mix both run playAction inside Completable.fromAction,
 * so nothing happens until the Completable is subscribed. playAction first records the play type
 * and name with PlayTrackingProviderUseCase, then adds the playable as a playlist extra and starts
 * the service. The query methods take only the first emission from the provider's observers, so
 * each returns a snapshot of the state at subscription time rather than a live stream.
 */
package fm.superplayer.jukebot.current.infra.player

import android.content.Context
import android.content.Intent

import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase
import fm.superplayer.jukebot.current.domain.usecases.PlayType
import fm.superplayer.jukebot.current.domain.workers.player.PlayerManager
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.PromotionPlayable
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.utils.extensions.fromPlayable
import fm.superplayer.jukebot.current.utils.extensions.mapToPlaylist
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider
import fm.superplayer.jukebot.old.jukebot.player.PlayerService

import rx.Completable
import rx.Observable
import rx.Single

class PlayerManagerImpl(private val context: Context,
                        private val playerStateProvider: PlayerStateProvider,
                        private val playTrackingUseCase: PlayTrackingProviderUseCase) :
        PlayerManager {

    /**
     * asStation goes both to tracking, where it turns an Artist into ARTIST_STATION, and to
     * fromPlayable when the playlist extra is built.
     */
    override fun play(playable: Playable, asStation: Boolean): Completable {
        return Completable.fromAction { playAction(playable, asStation, "fm.superplayer.jukebot.old.jukebot.player.PLAY") }
    }

    override fun mix(playlist: Playlist): Completable {
        // Follows the same path as play with asStation false; only the intent action differs, and
        // PlayerService handles the rest.
        return Completable.fromAction { playAction(playlist, false, "fm.superplayer.jukebot.old.jukebot.player.MIX") }
    }

    private fun playAction(playable: Playable, asStation: Boolean, action: String) {
        val intent = Intent(context, PlayerService::class.java)
        intent.action = action

        // Tracking is updated before the service is started, so the recorded type and name already
        // describe this request when the service begins.
        updatePlayTracking(playable, asStation)

        intent.putExtra("ARG_PLAYLIST", fromPlayable(playable, asStation))

        // Only a Track adds a key to start from; other playables send the playlist alone.
        if (playable is Track) {
            intent.putExtra("ARG_TRACK_TO_PLAY", playable.key)
        }

        context.startService(intent)
    }

    private fun updatePlayTracking(playable: Playable, asStation: Boolean) {
        // Branch order matters: PromotionPlayable and UserPlaylist are tested before Playlist, so
        // if they are Playlist subtypes they still get their own type. For example, an Artist with
        // asStation true maps to ARTIST_STATION, and with false to ARTIST.
        val type = when (playable) {
            is PromotionPlayable -> PlayType.PROMOTION
            is UserPlaylist -> PlayType.USER_PLAYLIST
            is Playlist -> PlayType.PLAYLIST
            is Artist -> if (asStation) PlayType.ARTIST_STATION else PlayType.ARTIST
            is Album -> PlayType.ALBUM
            is Track -> PlayType.SONG
            else -> PlayType.UNKNOWN
        }

        playTrackingUseCase.updateType(type)
        // A null name is recorded as an empty string.
        playTrackingUseCase.updateName(playable.name ?: "")
    }

    override fun isPlaying(): Single<Boolean> {
        return playerStateProvider.playerStateSubject
                .map { it.isPlaying }
                .first()
                .toSingle()
    }

    override fun getNowPlaying(): Single<Playable> {
        return playerStateProvider.getCurrentPlaylistObserver()
                .map { it?.mapToPlaylist(true) as Playable }
                .first()
                .toSingle()
    }

    override fun getAllPlaying(): Observable<Playlist> {
        // Only the first emitted list is used; flatMapIterable then emits each playlist on its
        // own, each mapped with mapToPlaylist(true), and the stream completes.
        return playerStateProvider.getPlaylistsObserver()
                .first()
                .flatMapIterable { it }
                .map { it?.mapToPlaylist(true) }
    }

}
