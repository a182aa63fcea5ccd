/*
 * Media kinds a highlight can carry; Gson maps "image" and "gif" to these constants.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import com.google.gson.annotations.SerializedName

enum class HighlightMediaType {
  @SerializedName("image") IMAGE,
  @SerializedName("gif") GIF
}
