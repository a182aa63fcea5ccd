/*
 * Three quality levels; Gson matches each one to its lowercase JSON name through SerializedName.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class PlayQuality {
    @SerializedName("eco")
    ECO,
    @SerializedName("normal")
    NORMAL,
    @SerializedName("high")
    HIGH
}
