/*
 * Lists the playable kinds, which Gson reads and writes by the lowercase names given in
 * SerializedName.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class PlaylistType {
    @SerializedName("playlist")
    PLAYLIST,
    @SerializedName("artist")
    ARTIST,
    @SerializedName("song")
    SONG,
    @SerializedName("song")
    STATION
}
