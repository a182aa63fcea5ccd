/*
 * Card size of a highlight; Gson maps "regular" and "full" to these constants, and Highlight
 * parcels it by name.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import com.google.gson.annotations.SerializedName

enum class HighlightSizeType {
  @SerializedName("regular") REGULAR,
  @SerializedName("full") FULL
}
