/*
 * Declares the permission checks for player features. Each check returns a Completable that
 * callers subscribe to before acting: completion lets the action proceed, and an error blocks it.
 * Playable defaults to null where a check can work without one.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature

import rx.Completable

interface FirstDayExperienceUseCase {

    fun canSubscribeToPromotion(promoted: Boolean): Completable

    fun canCreatePlaylist(): Completable

    fun canDownload(playable: Playable? = null): Completable

    fun canEvaluatePlaylist(): Completable

    fun canMix(playlist: Playlist): Completable

    fun canPlay(playable: Playable, asStation: Boolean, isFromSearch: Boolean): Completable

    fun canSkipTrack(): Completable

    fun isEnabled(feature: PremiumFeature, playable: Playable? = null): Completable

}
