/*
 * Lists the mark a user gives a track, which Gson reads from lowercase names, with NONE as the
 * default.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class TrackUserAction {
    @SerializedName("loved") LOVED,
    @SerializedName("hated") HATED,
    @SerializedName("none") NONE;

    companion object {
        fun default() = NONE
    }
}
