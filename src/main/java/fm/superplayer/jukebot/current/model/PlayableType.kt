/*
 * Kinds of playable content. Each SerializedName gives the JSON string Gson reads and writes for
 * that constant; for example, "user_playlist" maps to USER_PLAYLIST.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class PlayableType {
    @SerializedName("playlist")
    PLAYLIST,
    @SerializedName("user_playlist")
    USER_PLAYLIST,
    @SerializedName("artist")
    ARTIST,
    @SerializedName("track")
    TRACK,
    @SerializedName("album")
    ALBUM,
    @SerializedName("artist_station")
    ARTIST_STATION,
    @SerializedName("promotion")
    PROMOTION
}
