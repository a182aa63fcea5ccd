/*
 * Puts feature checks in front of player actions. Each method returns the validator's Completable
 * chained with andThen. The player manager's Completable is built at once, but it is only
 * subscribed after the check completes, so a failed check ends with its error.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.player.PlayerManager
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import rx.Completable

class HandlePlayerUseCase(
    private val playerManager: PlayerManager,
    private val featureValidator: FeatureValidatorUseCase
) {

    fun mix(playlist: Playlist): Completable {
        return featureValidator.canMix(playlist)
            .andThen(playerManager.mix(playlist))
    }

    /**
     * fromStart only reaches the validator, and the player manager gets the playable and
     * asStation.
     */
    fun play(playable: Playable, asStation: Boolean = false, fromStart: Boolean = false): Completable {
        return featureValidator.canPlay(playable, asStation, fromStart)
            .andThen(playerManager.play(playable, asStation))
    }
}
