/*
 * Data for the add-playlist header row; only title is kept as a property.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail

class UserPlaylistAddHeader(val title: String, hint: String?)
