/*
 * Data for one playlist row; only state is mutable, and it defaults to NONE.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

import android.net.Uri

class UserPlaylistViewModel(val playlistKey: String, val playlistName: String, coverArtImageUrl: Uri? = null,
                            var state: UserPlaylistState = UserPlaylistState.NONE)
