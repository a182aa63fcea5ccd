/*
 * Holds optional playlist identifiers and an optional time the record was played.
 */
package fm.superplayer.jukebot.current.model

import java.util.ArrayList
import java.util.Date

class SpotRecord (var playlists: ArrayList<String>? = null, var playedAt: Date? = null)
