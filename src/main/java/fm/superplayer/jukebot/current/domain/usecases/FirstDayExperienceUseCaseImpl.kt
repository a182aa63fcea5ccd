/*
 * Decides whether the current account may use a feature. Each check loads the account from the
 * SingleCache and treats a missing account as FREE. It answers with a Completable that completes
 * when the feature is allowed, or fails with FeatureNotAvailableException carrying the plan and
 * the blocked feature. canPlay routes to the two private canBePlayed overloads and to
 * featureByPlayableType, and canEvaluatePlaylist delegates to isEnabled.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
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

class FirstDayExperienceUseCaseImpl(private val accountRepository: SingleCache<Account>,
                                    private val downloadedPlaylistRepository: DownloadedPlaylistRepository) : FirstDayExperienceUseCase {

    override fun canSubscribeToPromotion(promoted: Boolean): Completable {
        // This always fails with FREE as the plan, whatever promoted is and whatever plan the
        // account holds.
        return Completable.error(FeatureNotAvailableException(PlanType.FREE, PremiumFeature.SUBSCRIBE_TO_PROMOTION))
    }

    override fun canCreatePlaylist(): Completable {
        return accountRepository.get()
                .map { account -> account?.currentPlan ?: PlanType.FREE }
                .flatMapCompletable { plan ->
                    if (plan == PlanType.SUPERPREMIUM) {
                        Completable.complete()
                    } else Completable.error(FeatureNotAvailableException(plan, PremiumFeature.CREATE_PLAYLIST))
                }
    }

    override fun canDownload(playable: Playable?): Completable {
        return accountRepository.get()
                .flatMapCompletable { account ->
                    val plan = account?.currentPlan ?: PlanType.FREE
                    when (plan) {
                        // Premium is limited to fewer than three downloaded playlists
                        PlanType.PREMIUM -> downloadedPlaylistRepository.playlistListObservable
                                .map { it.size < 3 }
                                .toSingle()
                                .flatMapCompletable { result ->
                                    if (result)
                                        Completable.complete()
                                    else
                                        Completable.error(FeatureNotAvailableException(PlanType.PREMIUM, PremiumFeature.LIMITED_DOWNLOAD))
                                }
                        PlanType.SUPERPREMIUM -> Completable.complete()
                        else -> Completable.error(FeatureNotAvailableException(plan, PremiumFeature.UNLIMITED_DOWNLOAD))
                    }
                }
    }

    override fun canEvaluatePlaylist(): Completable {
        return isEnabled(PremiumFeature.EVALUATE_PLAYLIST)
    }

    override fun canMix(playlist: Playlist): Completable {
        return accountRepository.get().flatMapCompletable { account ->
            val plan = account?.currentPlan ?: PlanType.FREE
            // The comparison with PREMIUM_OLD is left to PlanType.hasFeaturesOf, and any plan it
            // rejects gets a MIX error.
            if (plan.hasFeaturesOf(PlanType.PREMIUM_OLD)) {
                Completable.complete()
            } else Completable.error(FeatureNotAvailableException(plan, PremiumFeature.MIX))
        }
    }

    override fun canPlay(playable: Playable, asStation: Boolean, isFromSearch: Boolean): Completable {
        return accountRepository.get().flatMapCompletable { account ->
            val plan = account?.currentPlan ?: PlanType.FREE
            // SUPERPREMIUM skips every type check below, so its plays always pass.
            if (plan == PlanType.SUPERPREMIUM) {
                Completable.complete()
            } else {
                if (playable is Track) {
                    canBePlayed(playable, plan, isFromSearch)
                } else if (playable is Artist && asStation) {
                    Completable.complete()
                } else if (playable is Playlist) {
                    canBePlayed(playable, plan)
                } else {
                    // Album, and Artist without asStation, reach this branch. Any other Playable
                    // type makes featureByPlayableType throw, and the returned Completable then
                    // fails with an IllegalArgumentException.
                    Completable.error(FeatureNotAvailableException(plan, featureByPlayableType(playable)))
                }
            }
        }
    }

    override fun canSkipTrack(): Completable {
        // Skipping is allowed for every plan.
        return Completable.complete()
    }

    override fun isEnabled(feature: PremiumFeature, playable: Playable?): Completable {
        return accountRepository.get().flatMapCompletable { account ->
            var canUseFeature: Boolean
            var plan = PlanType.FREE
            if (account != null) {
                plan = account.currentPlan
                canUseFeature = feature.isEnabledForPlan(plan)
            } else {
                canUseFeature = false
            }

            when (feature) {
                // BACK_TRACK is allowed for every plan, even without an account, overriding the
                // result above.
                PremiumFeature.BACK_TRACK -> canUseFeature = true
                else -> {}
            }

            if (!canUseFeature) {
                Completable.error(FeatureNotAvailableException(plan, feature))
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * A track whose source is a Playlist passes when the plan hasFeaturesOf PREMIUM, and every
     * other track fails. The search flag outranks the source: an album track reached from search
     * reports PLAY_SEARCHED_TRACK_ON_DEMAND, while the same track opened from its album reports
     * ALBUM_ON_DEMAND.
     */
    private fun canBePlayed(track: Track, plan: PlanType, isFromSearch: Boolean): Completable {
        val source = track.source
        return if (source is Playlist && plan.hasFeaturesOf(PlanType.PREMIUM)) {
            Completable.complete()
        } else {
            val feature: PremiumFeature = if (isFromSearch) {
                PremiumFeature.PLAY_SEARCHED_TRACK_ON_DEMAND
            } else {
                when {
                    source is Album -> PremiumFeature.ALBUM_ON_DEMAND
                    source is Artist -> PremiumFeature.ARTIST_ON_DEMAND
                    source is Playlist -> PremiumFeature.PLAYLIST_TRACK_ON_DEMAND
                    else -> PremiumFeature.ARTIST_ALBUM_TRACK_ON_DEMAND
                }
            }
            Completable.error(FeatureNotAvailableException(plan, feature))
        }
    }

    private fun canBePlayed(playlist: Playlist, plan: PlanType): Completable {
        // lockable is compared with true, so a null lockable counts as unlocked and the playlist
        // plays on any plan.
        return if (!plan.hasFeaturesOf(PlanType.PREMIUM_OLD) && playlist.lockable == true) Completable.error(FeatureNotAvailableException(plan, PremiumFeature.UNBLOCKED_PLAYLISTS))
        else Completable.complete()
    }

    /**
     * Only Track, Artist and Album map to a feature, and a track's feature depends on whether its
     * source is a Playlist.
     */
    private fun featureByPlayableType(item: Playable): PremiumFeature {
        return when (item) {
            is Track -> if (item.source is Playlist) PremiumFeature.PLAYLIST_TRACK_ON_DEMAND else PremiumFeature.ARTIST_ALBUM_TRACK_ON_DEMAND
            is Artist -> PremiumFeature.ARTIST_ON_DEMAND
            is Album -> PremiumFeature.ALBUM_ON_DEMAND
            else -> throw IllegalArgumentException("invalid playable type")
        }
    }
}
