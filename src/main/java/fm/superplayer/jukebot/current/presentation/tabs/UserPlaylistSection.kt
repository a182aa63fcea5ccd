/*
 * Wraps a list of UserPlaylist items as a list section and adds nothing else.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import fm.superplayer.jukebot.current.domain.UserPlaylist

class UserPlaylistSection(list: ArrayList<UserPlaylist>) : ListSection<UserPlaylist>(list)
