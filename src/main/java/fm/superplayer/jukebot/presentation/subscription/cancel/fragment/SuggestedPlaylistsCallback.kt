/*
 * Click actions for the suggested-playlists screens: cancel, ok, and playing a playlist, which may
 * be null.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel.fragment

import fm.superplayer.jukebot.old.core.model.GenericPlaylist

interface SuggestedPlaylistsCallback {
    fun onCancelButtonClick()

    fun onPlayPlaylistClick(playlist: GenericPlaylist?)

    fun onOkButtonClick()
}
