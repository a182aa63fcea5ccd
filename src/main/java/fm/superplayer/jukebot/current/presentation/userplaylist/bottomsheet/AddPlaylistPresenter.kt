/*
 * Drives the sheet that adds the view's current track to user playlists. On attach it loads the
 * playlists off the main thread and maps each one to a row marked ADDED or NONE, depending on
 * whether it already holds the track. Tapping a row toggles the track in that playlist; the row
 * shows LOADING until the call ends and rolls back on error. The action button first switches to
 * name-entry mode, then creates a playlist holding the track. View calls are skipped while no view
 * is attached.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistUseCase
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.current.utils.extensions.toArrayList

class AddPlaylistPresenter(private val userPlaylistUseCase: UserPlaylistUseCase) : MvpPresenter<AddPlaylistView>() {
    /**
     * True while the sheet is in name-entry mode. It is re-sent to the view on each attach, so the
     * mode survives re-attachment.
     */
    private var isAddingPlaylist = false
    /**
     * Latest raw playlists, replaced whenever a fetch or a create completes.
     */
    private var data: ArrayList<UserPlaylist>? = null

    override fun onViewAttached(freshView: Boolean) {
        view?.updateState(isAddingPlaylist)
        // Reloads on every attach, not only fresh ones.
        fetchData()
    }

    fun onActionButtonClicked(name: String?) {
        val track = view?.getTrack()
        if (track != null) {
            // Only a press made in name-entry mode with a non-empty name creates the playlist. Any
            // other press enters or stays in name-entry mode.
            if (isAddingPlaylist && name != null && name.isNotEmpty()) {
                view?.updateButtonState(false)
                view?.showLoading()

                // The playlists the use case emits are mapped the same way as in fetchData and
                // replace the list shown.
                val subscription = userPlaylistUseCase.addPlaylistWithTrack(name, track.key ?: "")
                        .subscribeOnIo()
                        .toArrayList()
                        .doOnNext { data = it }
                        .map { list -> mapToUserPlaylistViewModel(list, track) }
                        .observeOnMainThread()
                        .subscribe({ userPlaylists ->
                            view?.hideLoading()
                            // Name-entry mode ends only on success. On error it stays, so the name
                            // can be retried.
                            isAddingPlaylist = false
                            view?.updateButtonState(true)
                            view?.updateState(isAddingPlaylist)
                            view?.updatePlaylists(userPlaylists)
                        }, {
                            view?.hideLoading()
                            view?.updateButtonState(true)
                            view?.showGenericErrorMessage()
                        })

                addSubscription(subscription, true)
            } else {
                isAddingPlaylist = true
                view?.updateState(isAddingPlaylist)
            }
        }
    }

    fun onPlaylistClicked(playlist: UserPlaylistViewModel) {
        val track = view?.getTrack()

        if (track != null) {
            when (playlist.state) {
                UserPlaylistState.NONE -> addTrack(track, playlist)
                UserPlaylistState.ADDED -> removeTrack(track, playlist)
                // A row already waiting on a call ignores taps, so no second request starts for
                // it.
                UserPlaylistState.LOADING -> {}
            }
        }
    }

    private fun addTrack(track: Track, playlist: UserPlaylistViewModel) {
        // Marks the row busy first. On failure it returns to NONE, the state it had before.
        updatePlaylistState(playlist, UserPlaylistState.LOADING)

        val subscription = userPlaylistUseCase.addTrack(track.key ?: "", playlist.playlistKey)
                .doOnSubscribe { view?.showLoading() }
                .saveMainThread()
                .subscribe({
                    view?.hideLoading()
                    updatePlaylistState(playlist, UserPlaylistState.ADDED)
                }, {
                    view?.hideLoading()
                    updatePlaylistState(playlist, UserPlaylistState.NONE)
                    view?.showGenericErrorMessage()
                })

        addSubscription(subscription, true)
    }

    private fun removeTrack(track: Track, playlist: UserPlaylistViewModel) {
        // Mirror of addTrack: success moves the row to NONE, and failure restores ADDED.
        updatePlaylistState(playlist, UserPlaylistState.LOADING)

        val subscription = userPlaylistUseCase.removeTrack(track.key ?: "", playlist.playlistKey)
                .doOnSubscribe { view?.showLoading() }
                .saveMainThread()
                .subscribe({
                    view?.hideLoading()
                    updatePlaylistState(playlist, UserPlaylistState.NONE)
                }, {
                    view?.hideLoading()
                    updatePlaylistState(playlist, UserPlaylistState.ADDED)
                    view?.showGenericErrorMessage()
                })

        addSubscription(subscription, true)
    }

    private fun updatePlaylistState(model: UserPlaylistViewModel, state: UserPlaylistState) {
        // Mutates the shared view model in place, so the view only needs a redraw rather than a
        // new list.
        model.state = state
        view?.updatePlaylistsState()
    }

    private fun fetchData() {
        val track = view?.getTrack()

        // Without a track there is nothing to mark, so no request is made.
        if (track != null) {
            val subscription = userPlaylistUseCase.get()
                    .doOnSubscribe { view?.showLoading() }
                    .subscribeOnIo()
                    .toArrayList()
                    .doOnNext { data = it }
                    .map { list -> mapToUserPlaylistViewModel(list, track) }
                    .observeOnMainThread()
                    .subscribe({ userPlaylists ->
                        view?.hideLoading()
                        view?.updatePlaylists(userPlaylists)
                    }, {
                        view?.hideLoading()
                        view?.showGenericErrorMessage()
                    })

            addSubscription(subscription, true)
        }
    }

    private fun mapToUserPlaylistViewModel(list: ArrayList<UserPlaylist>, track: Track): ArrayList<UserPlaylistViewModel> {
        val userPlaylistViewModels = ArrayList<UserPlaylistViewModel>()

        list.forEach { playlist ->
            if (playlist.key != null && playlist.name != null) {
                // For example, with track key "a", a playlist whose tracks are keyed [null, "a"]
                // gives ADDED. Null tracks, or a track with no key, give NONE.
                val trackExists = playlist.tracks?.
                        filter { it.key != null && track.key != null && it.key == track.key }?.isNotEmpty() ?: false
                val state = if (trackExists) UserPlaylistState.ADDED else UserPlaylistState.NONE

                val userPlaylistViewModel = UserPlaylistViewModel(playlistKey = playlist.key!!, playlistName = playlist.name!!,
                        state = state)
                userPlaylistViewModels.add(userPlaylistViewModel)
            }
        }

        return userPlaylistViewModels
    }
}
