/*
 * Contract the header screen implements so the presenter can read the shared header state and
 * trigger each visual response.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail

import fm.superplayer.jukebot.current.domain.usecases.UserPlaylistMenuOption

interface UserPlaylistEditHeaderView {

    val header: UserPlaylistEditHeader?

    fun showGenericErrorMessage()

    fun showRemoveState()

    fun updateViewState(isEditing: Boolean)

    fun showMenu(menuOptions: ArrayList<UserPlaylistMenuOption>)

}
