/*
 * Carries a single required flag named addTrackToPlaylist, with no default value.
 */
package fm.superplayer.jukebot.current.model

class AddTrackToPlaylistWrapper(val addTrackToPlaylist: Boolean)
