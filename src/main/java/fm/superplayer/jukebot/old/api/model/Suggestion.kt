/*
 * Gson model of a group of GenericPlaylist entries under one header; type defaults to 0 when
 * absent.
 */
package fm.superplayer.jukebot.old.api.model

import com.google.gson.annotations.SerializedName

open class Suggestion(

    @SerializedName("header")
    val header: String? = null,

    @SerializedName("playlists")
    val playlists: List<GenericPlaylist>? = null,

    @SerializedName("type")
    val type: Int = 0
)
