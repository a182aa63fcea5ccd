/*
 * Decides whether the current account may use premium features, returning a Completable that
 * completes when allowed and errors with FeatureNotAvailableException (plan plus feature) when
 * not. Most checks first ask first24HourCache: until is24HourElapsed returns true they complete
 * without reading the account. After that they read the account from the SingleCache and compare
 * its plan, with a missing account counted as FREE. canPlay hands tracks and playlists to the
 * private canBePlayed overloads, which repeat the 24-hour test. canDownload and
 * canSubscribeToPromotion skip that test.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import rx.Completable

class FeatureValidatorUseCaseImpl(
        private val accountRepository: SingleCache<Account>,
        private val downloadedPlaylistRepository: DownloadedPlaylistRepository,
        private val first24HourCache: First24HourCache
) : FeatureValidatorUseCase {

    /**
     * Always fails, whatever the flag, the account or the 24-hour window, and the error reports
     * FREE as the plan.
     */
    override fun canSubscribeToPromotion(flag: Boolean): Completable =
            Completable.error(FeatureNotAvailableException(PlanType.FREE, PremiumFeature.SUBSCRIBE_TO_PROMOTION))

    override fun canCreatePlaylist(): Completable {
        // Before the window elapses every account may create playlists. After it, only
        // SUPERPREMIUM completes.
        if (first24HourCache.is24HourElapsed()) {
            return accountRepository.get()
                    .map { it?.currentPlan ?: PlanType.FREE }
                    .flatMapCompletable {
                        if (it == PlanType.SUPERPREMIUM) Completable.complete()
                        else Completable.error(FeatureNotAvailableException(it, PremiumFeature.CREATE_PLAYLIST))
                    }
        }
        return Completable.complete()
    }

    /**
     * Ignores the 24-hour window, so download limits apply from the first use.
     */
    override fun canDownload(playable: Playable?): Completable =
            accountRepository.get().flatMapCompletable { account ->
                when (account?.currentPlan ?: PlanType.FREE) {
                    // Premium plans are limited in the number of downloaded playlists
                    PlanType.PREMIUM -> downloadedPlaylistRepository.playlistListObservable
                            .map {
                                // PREMIUM may download while fewer than 3 playlists are stored.
                                // With 2 it completes; with 3 it errors with LIMITED_DOWNLOAD.
                                // toSingle emits only once the observable completes with exactly
                                // one item.
                                it.size < 3
                            }
                            .toSingle()
                            .flatMapCompletable {
                                if (it) Completable.complete()
                                else Completable.error(FeatureNotAvailableException(PlanType.PREMIUM, PremiumFeature.LIMITED_DOWNLOAD))
                            }
                    // Every other plan, and a missing account as FREE, errors with
                    // UNLIMITED_DOWNLOAD.
                    PlanType.SUPERPREMIUM -> Completable.complete()
                    else -> Completable.error(FeatureNotAvailableException(account?.currentPlan
                            ?: PlanType.FREE,
                            PremiumFeature.UNLIMITED_DOWNLOAD))
                }
            }

    /**
     * Follows isEnabled's window and plan rules.
     */
    override fun canEvaluatePlaylist(): Completable = isEnabled(PremiumFeature.EVALUATE_PLAYLIST)

    override fun canMix(playlist: Playlist): Completable {
        if (first24HourCache.is24HourElapsed()) {
            return accountRepository.get()
                    .flatMapCompletable {
                        val currentPlan = it?.currentPlan ?: PlanType.FREE
                        // Any plan that hasFeaturesOf PREMIUM_OLD may mix once the window has
                        // elapsed.
                        if (currentPlan.hasFeaturesOf(PlanType.PREMIUM_OLD)) Completable.complete()
                        else Completable.error(FeatureNotAvailableException(currentPlan, PremiumFeature.MIX))
                    }
        }

        return Completable.complete()
    }

    override fun canPlay(playable: Playable, asStation: Boolean, isFromSearch: Boolean): Completable {
        if (first24HourCache.is24HourElapsed()) {
            return accountRepository.get()
                    .flatMapCompletable {
                        val currentPlan = it?.currentPlan ?: PlanType.FREE
                        // Order matters: SUPERPREMIUM is tested first, so it skips every per-type
                        // check. An Artist played as a station is allowed for any plan. An Album,
                        // or an Artist not played as a station, errors with the feature from
                        // featureByPlayableType, for example ALBUM_ON_DEMAND.
                        when {
                            currentPlan == PlanType.SUPERPREMIUM -> Completable.complete()
                            playable is Track -> canBePlayed(playable, currentPlan, isFromSearch)
                            playable is Artist && asStation -> Completable.complete()
                            playable is Playlist -> canBePlayed(playable, currentPlan)
                            else -> Completable.error(FeatureNotAvailableException(currentPlan, featureByPlayableType(playable)))
                        }
                    }
        }

        return Completable.complete()
    }

    /**
     * Always completes, for any plan and at any time.
     */
    override fun canSkipTrack(): Completable = Completable.complete()

    override fun isEnabled(feature: PremiumFeature, playable: Playable?): Completable {
        if (first24HourCache.is24HourElapsed()) {
            return accountRepository.get().flatMapCompletable { account ->
                var isEnabled = false
                var planType = PlanType.FREE
                // With no account, isEnabled stays false and the plan stays FREE, so
                // isEnabledForPlan is never consulted and the feature is denied.
                account?.let {
                    planType = it.currentPlan
                    isEnabled = feature.isEnabledForPlan(planType)
                }

                when(feature) {
                    // BACK_TRACK is always allowed, overriding the plan result and the
                    // missing-account case.
                    PremiumFeature.BACK_TRACK -> isEnabled = true
                    else -> {}
                }

                if (!isEnabled) Completable.error(FeatureNotAvailableException(planType, feature))
                else Completable.complete()
            }
        }

        return Completable.complete()
    }

    private fun canBePlayed(track: Track, currentPlan: PlanType, isFromSearch: Boolean): Completable {
        if (first24HourCache.is24HourElapsed()) {
            // A track from a playlist plays for any plan with PREMIUM features, even when it came
            // from search. Otherwise it always errors. Search takes priority over the source: a
            // searched album track errors with PLAY_SEARCHED_TRACK_ON_DEMAND, not ALBUM_ON_DEMAND.
            return if (track.source is Playlist && currentPlan.hasFeaturesOf(PlanType.PREMIUM)) Completable.complete()
            else {
                val feature = if (isFromSearch) PremiumFeature.PLAY_SEARCHED_TRACK_ON_DEMAND
                else when (track.source) {
                    is Album -> PremiumFeature.ALBUM_ON_DEMAND
                    is Artist -> PremiumFeature.ARTIST_ON_DEMAND
                    is Playlist -> PremiumFeature.PLAYLIST_TRACK_ON_DEMAND
                    else -> PremiumFeature.ARTIST_ALBUM_TRACK_ON_DEMAND
                }
                Completable.error(FeatureNotAvailableException(currentPlan, feature))
            }
        }

        return Completable.complete()
    }

    private fun canBePlayed(playlist: Playlist, currentPlan: PlanType): Completable {
        if (first24HourCache.is24HourElapsed()) {
            // Only lockable == true blocks, so a null lockable is treated as unlocked.
            return if (!currentPlan.hasFeaturesOf(PlanType.PREMIUM_OLD) && playlist.lockable == true) Completable.error(
                FeatureNotAvailableException(currentPlan, PremiumFeature.UNBLOCKED_PLAYLISTS))
            else Completable.complete()
        }

        return Completable.complete()
    }

    /**
     * Any Playable other than Track, Artist or Album makes this throw IllegalArgumentException.
     */
    private fun featureByPlayableType(playable: Playable): PremiumFeature = when (playable) {
        is Track -> if (playable.source is Playlist) PremiumFeature.PLAYLIST_TRACK_ON_DEMAND else PremiumFeature.ARTIST_ALBUM_TRACK_ON_DEMAND
        is Artist -> PremiumFeature.ARTIST_ON_DEMAND
        is Album -> PremiumFeature.ALBUM_ON_DEMAND
        else -> throw IllegalArgumentException("invalid playable type")
    }
}
