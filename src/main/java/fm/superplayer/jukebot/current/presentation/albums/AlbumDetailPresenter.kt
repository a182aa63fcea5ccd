/*
 * Adapts the generic playable detail presenter to albums, supplying the album fetch through
 * PlayApi.getAlbum with the shared fetch input. On the first attach it runs the base attach logic
 * first and then sets the input's track limit to null. That null limit then stays on the shared
 * input for every later album fetch. The cache and player collaborators are passed straight to the
 * base class, and only playApi is kept here.
 */
package fm.superplayer.jukebot.current.presentation.albums

import fm.superplayer.jukebot.current.domain.usecases.HandlePlayerUseCase
import fm.superplayer.jukebot.current.domain.workers.api.PlayApi
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.FetchPlayableInput
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailPresenter
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailView

import rx.Single

class AlbumDetailPresenter(
        appInfoCache: AppInfoCache,
        handlePlayerUseCase: HandlePlayerUseCase,
        preferencesCache: PreferencesCache,
        trialCache: TrialCache,
        accountCache: SingleCache<Account>,
        private val playApi: PlayApi
) : PlayableDetailPresenter<Album, PlayableDetailView<Album>>(
        appInfoCache,
        handlePlayerUseCase,
        preferencesCache,
        trialCache,
        accountCache
) {

    override fun onViewAttached(isFirstAttach: Boolean) {
        super.onViewAttached(isFirstAttach)
        if (isFirstAttach) {
            // We need all of the tracks
            fetchPlayableInput.tracksLimit = null
        }
    }

    /**
     * Called with the base class's fetch input and returns the album request unchanged.
     */
    override fun fetchPlayableSingle(fetchPlayableInput: FetchPlayableInput): Single<Album> = playApi.getAlbum(fetchPlayableInput)
}
