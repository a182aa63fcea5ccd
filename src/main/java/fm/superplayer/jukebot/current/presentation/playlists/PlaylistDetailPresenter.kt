/*
 * Drives the playlist detail screen on top of the shared playable-detail presenter. It loads the
 * playlist by the key the view reports, and on each attach it shows onboarding tours and a mix
 * prompt. Tour progress is kept in TourFlavorCache, so tours move forward across visits.
 * Now-playing observation and mix requests are Rx subscriptions handed to addSubscription. Play
 * and mix act only once a playlist with tracks has loaded.
 */
package fm.superplayer.jukebot.current.presentation.playlists

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.GetPlaylistUseCase
import fm.superplayer.jukebot.current.domain.usecases.HandlePlayerUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.cache.TourFlavorCache
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache
import fm.superplayer.jukebot.current.domain.workers.player.PlayerManager
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.FetchPlayableInput
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread

import rx.Single

class PlaylistDetailPresenter(appInfoCache: AppInfoCache,
                              handlePlayerUseCase: HandlePlayerUseCase,
                              preferencesCache: PreferencesCache,
                              trialCache: TrialCache,
                              accountCache: SingleCache<Account>,
                              private val getPlaylistUseCase: GetPlaylistUseCase,
                              private val playerManager: PlayerManager,
                              private val tourCache: TourFlavorCache)
    : PlayableDetailPresenter<Playlist, PlaylistDetailView>(appInfoCache, handlePlayerUseCase, preferencesCache, trialCache, accountCache) {

    /**
     * Runs the base attach first, then checks the tours and the mix prompt on every attach, not
     * only the first one.
     */
    override fun onViewAttached(firstAttach: Boolean) {
        super.onViewAttached(firstAttach)
        showPlayTourIfNeeded()
        showMixOptionIfNeeded()
    }

    /**
     * Shows at most one tour per call: the play tour the first time, the download tour on a later
     * call, and nothing once both flags are set. Each flag is written right after its show call,
     * so the same tour is not offered again.
     */
    fun showPlayTourIfNeeded() {
        if (!tourCache.wasPlayTourShown) {
            view?.showPlayTour()
            tourCache.wasPlayTourShown = true
        } else if (!tourCache.wasDownloadTourShown) {
            view?.showDownloadTour()
            tourCache.wasDownloadTourShown = true
        }
    }

    private fun showMixOptionIfNeeded() {
        // Offers mix only when something is playing and its key differs from this screen's
        // playlist, for example when another playlist is playing while this one is viewed. Errors
        // from the now-playing source are swallowed.
        val subscription = playerManager.getNowPlaying()
                .saveMainThread()
                .subscribe({
                    if (it != null && it.key != view?.playableKey) {
                        view?.showMixOption()
                    }
                }, {})
        addSubscription(subscription, true)
    }

    /**
     * Does nothing until a playlist with tracks has loaded. Only FeatureNotAvailableException
     * reaches the view, and other mix errors are dropped.
     */
    fun onClickMix() {
        with(playable) {
            if (this != null && this.hasTracks()) {
                val subscription = handlePlayerUseCase.mix(this)
                        .saveMainThread()
                        .subscribe({ }, {
                            if (it is FeatureNotAvailableException) {
                                view?.showFeatureNotAvailable(it)
                            }
                        })
                addSubscription(subscription, false)
            }
        }
    }

    /**
     * Uses the same guard as mix, so the base play logic never runs for a missing or trackless
     * playlist.
     */
    override fun onClickPlay() {
        with(playable) {
            if (this != null && this.hasTracks()) {
                super.onClickPlay()
            }
        }
    }

    /**
     * Ignores fetchPlayableInput and reads the key from the view, so the view must be attached
     * here; view!! throws NullPointerException otherwise.
     */
    override fun fetchPlayableSingle(fetchPlayableInput: FetchPlayableInput): Single<Playlist> {
        return getPlaylistUseCase
                .get(view!!.playableKey)
                .observeOnMainThread()
    }
}
