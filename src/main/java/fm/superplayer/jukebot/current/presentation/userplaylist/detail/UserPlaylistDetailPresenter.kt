/*
 * Drives the user playlist screen: it loads the playlist by the key the view reports, creates a
 * new playlist from a name, and blocks playback of an empty one. It extends
 * PlayableDetailPresenter, which receives the caches and the player use case, while the playlist
 * use case stays here for fetching and creating.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail

import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.domain.usecases.HandlePlayerUseCase
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistUseCase
import fm.superplayer.jukebot.current.domain.workers.api.PlayApi
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.FetchPlayableInput
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

import rx.Single

class UserPlaylistDetailPresenter(
        appInfoCache: AppInfoCache,
        handlePlayerUseCase: HandlePlayerUseCase,
        preferencesCache: PreferencesCache,
        trialCache: TrialCache,
        accountCache: SingleCache<Account>,
        playApi: PlayApi,
        private val userPlaylistUseCase: UserPlaylistUseCase
) : PlayableDetailPresenter<UserPlaylist, UserPlaylistDetailView>(appInfoCache, handlePlayerUseCase, preferencesCache, trialCache, accountCache) {

    /**
     * Loading is shown first. On success the created playlist replaces playable and reaches the
     * view before the fetch input is rebuilt and a refresh starts; any error shows the error state
     * instead.
     */
    fun addPlaylist(playlistName: String) {
        getView()?.showLoadingState()
        userPlaylistUseCase.addPlaylist(playlistName)
                .saveMainThread()
                .subscribe({ playlist ->
                    playable = playlist
                    getView()?.updatePlayable(playlist)
                    initFetchPlayableInput()
                    onRefresh()
                }, { error ->
                    getView()?.showErrorState()
                })
    }

    /**
     * Playback only starts with at least one track; a null or empty list, as in a new playlist,
     * makes the click do nothing.
     */
    override fun onClickPlay() {
        val tracks = (playable as UserPlaylist?)?.tracks
        if (tracks != null && !tracks.isEmpty()) {
            super.onClickPlay()
        }
    }

    override fun fetchPlayableSingle(fetchPlayableInput: FetchPlayableInput): Single<UserPlaylist> {
        val playableKey = getView()?.playableKey
        // A null, empty or blank key, such as "  ", yields an empty playlist without calling the
        // use case.
        return if (playableKey != null && !playableKey.isBlank() && playableKey.length > 0) {
            userPlaylistUseCase.get(playableKey)
        } else {
            Single.just(UserPlaylist(key = "", name = ""))
        }
    }
}
