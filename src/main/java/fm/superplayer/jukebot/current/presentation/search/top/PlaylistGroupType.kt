/*
 * Playlist grouping kinds; each constant maps to its identical JSON string when Gson reads or
 * writes it.
 */
package fm.superplayer.jukebot.current.presentation.search.top

import com.google.gson.annotations.SerializedName

enum class PlaylistGroupType {
  @SerializedName("GENRE") GENRE,
  @SerializedName("TERM") TERM,
  @SerializedName("NAME") NAME,
  @SerializedName("ARTIST") ARTIST,
  @SerializedName("MOMENT") MOMENT,
}
