/*
 * Open, mutable category with three nullable playlist lists; only playlists fulfils
 * PlaylistsGroup, while customPlaylists and mergedPlaylists stay outside it.
 */
package fm.superplayer.jukebot.current.model

import java.util.ArrayList

open class Category(var name: String? = null, var key: String? = null, var id: String? = null,
		override var playlists: ArrayList<Playlist>? = null, var customPlaylists: ArrayList<Playlist>? = null,
		var mergedPlaylists: ArrayList<Playlist>? = null) : PlaylistsGroup
