/*
 * Screen contract for the user playlist detail, adding nothing beyond PlayableDetailView.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail

import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailView

interface UserPlaylistDetailView : PlayableDetailView<UserPlaylist>
