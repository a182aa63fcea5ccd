/*
 * Declares permission checks for creating, downloading, evaluating, mixing, playing, skipping and
 * promotion actions, each returning a Completable so callers can chain the action after it.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import rx.Completable

interface FeatureValidatorUseCase {
    fun canCreatePlaylist(): Completable
    fun canDownload(playable: Playable? = null): Completable
    fun canEvaluatePlaylist(): Completable
    fun canMix(playlist: Playlist): Completable
    fun canPlay(playable: Playable, checkDownloaded: Boolean, checkQuota: Boolean): Completable
    fun canSkipTrack(): Completable
    fun canSubscribeToPromotion(withCreditCard: Boolean): Completable
    /**
     * playable defaults to null, so a feature can be checked without naming a specific item.
     */
    fun isEnabled(feature: PremiumFeature, playable: Playable? = null): Completable
}
