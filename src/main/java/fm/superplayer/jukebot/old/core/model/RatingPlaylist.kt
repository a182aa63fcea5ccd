/*
 * Holds a playlist id and the time it was rated, both optional.
 */
package fm.superplayer.jukebot.old.core.model

import java.util.Date

open class RatingPlaylist (
		var playlistId : String? = null,
		var ratedAt : Date? = null
)
