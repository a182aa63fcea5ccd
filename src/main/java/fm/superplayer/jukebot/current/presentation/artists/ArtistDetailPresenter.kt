/*
 * Shows an artist's detail screen by reusing the generic playable-detail presenter, with the
 * artist as the playable type. It adds two things: fetching the artist through PlayApi, and a
 * play-station action that goes through HandlePlayerUseCase. The view only hears about a failed
 * play when the error is a FeatureNotAvailableException.
 */
package fm.superplayer.jukebot.current.presentation.artists

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.HandlePlayerUseCase
import fm.superplayer.jukebot.current.domain.workers.api.PlayApi
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.FetchPlayableInput
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailPresenter
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailView
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import rx.Single

class ArtistDetailPresenter(appInfoCache: AppInfoCache,
                            handlePlayerUseCase: HandlePlayerUseCase,
                            preferencesCache: PreferencesCache,
                            trialCache: TrialCache,
                            accountCache: SingleCache<Account>,
                            private val playApi: PlayApi)
    : PlayableDetailPresenter<Artist, PlayableDetailView<Artist>>(appInfoCache, handlePlayerUseCase, preferencesCache, trialCache, accountCache) {

    
    /**
     * Does nothing while no artist is held in playable, so a click before the fetch completes is
     * dropped.
     */
    fun onClickPlayStation() {
        playable?.also { 
            // Passes true as play's second argument and runs the result through saveMainThread
            // before subscribing; a successful play has nothing more to do here.
            handlePlayerUseCase.play(it, true).saveMainThread().subscribe (
                {},
                { 
                    // Any other error type reaches this handler and is ignored, and with no
                    // attached view even this one is dropped.
                    if (it is FeatureNotAvailableException) {
                        view?.showFeatureNotAvailable(it)
                    }
                }
            )
        }
    }

    /**
     * Fills in the base presenter's fetch hook by asking PlayApi for the artist described by the
     * given input.
     */
    override fun fetchPlayableSingle(fetchPlayableInput: FetchPlayableInput): Single<Artist> = playApi.getArtist(fetchPlayableInput)
}
