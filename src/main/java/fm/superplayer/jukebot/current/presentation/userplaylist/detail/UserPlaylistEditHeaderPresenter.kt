/*
 * Presenter for the user playlist header that removes the playlist, renames it or loads the menu
 * options. Remove and rename read the view's header for its playlistKey, call the use case, and
 * report the result back through the view; failures show the generic error message. The header
 * object held by the view is shared state: this presenter writes its isEditing flag and
 * playlistName, then calls updateViewState so the view redraws from it. Each subscription is
 * handed to addSubscription.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail

import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistMenuOptionsProvider
import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistUseCase
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.toArrayList

class UserPlaylistEditHeaderPresenter(private val userPlaylistUseCase: UserPlaylistUseCase,
                                      private val menuOptionsProvider: UserPlaylistMenuOptionsProvider) : MvpPresenter<UserPlaylistEditHeaderView>() {

    /**
     * Nothing is requested when there is no view or the view has no header.
     */
    fun onRemoveClicked() {
        getView()?.let {
            it.header?.let {
                val deleteSubscription = userPlaylistUseCase.remove(it.playlistKey)
                        .saveMainThread()
                        .subscribe(
                                {
                                    // The view is fetched again inside the callback because
                                    // getView may return null by the time the result arrives.
                                    getView()?.let { it.showRemoveState() }
                                },
                                {
                                    getView()?.let { it.showGenericErrorMessage() }
                                }
                        )
                addSubscription(deleteSubscription, true)
            }
        }
    }

    /**
     * isEditing is set on the header first; updateViewState(true) runs even when the header is
     * null.
     */
    fun onEditClicked() {
        getView()?.let {
            it.header?.let { it.isEditing = true }
        }
        getView()?.let { it.updateViewState(true) }
    }

    fun onEditButtonClicked(playlistName: String) {
        getView()?.let { view ->
            val editSubscription = view.header?.let {
                userPlaylistUseCase.updatePlaylistName(it.playlistKey, playlistName)
                        .saveMainThread()
                        .subscribe(
                                {
                                    // Name and editing flag change only on success, so a failed
                                    // rename leaves the header in editing mode with its old name.
                                    getView()?.let { it.header?.playlistName = playlistName }
                                    getView()?.let { it.header?.isEditing = false }
                                    getView()?.let { it.updateViewState(false) }
                                },
                                {
                                    getView()?.let { it.showGenericErrorMessage() }
                                }
                        )
            }
            editSubscription?.let { addSubscription(it, true) }

        }
    }

    /**
     * Unlike the other actions, the request starts without checking for a view.
     */
    fun onMenuClicked() {
        val optionsSubscription = menuOptionsProvider.options()
        .toArrayList()
        .saveMainThread()
        .subscribe(
                { result ->
                    getView()?.let { it.showMenu(result) }
                },
                {}
        )
        addSubscription(optionsSubscription, true)
    }

}
