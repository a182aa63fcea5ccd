/*
 * Kinds of content a highlight can point to. Each SerializedName is the JSON string Gson maps to
 * its constant, e.g. "externalLink" to LINK.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import com.google.gson.annotations.SerializedName

enum class HighlightContentType {
  @SerializedName("playlist") PLAYLIST,
  @SerializedName("album") ALBUM,
  @SerializedName("artist") ARTIST,
  @SerializedName("externalLink") LINK,
  @SerializedName("filter") FILTER,
  @SerializedName("category") CATEGORY,
  @SerializedName("feature") FEATURE,
  @SerializedName("subscribe") SUBSCRIBE,
  @SerializedName("promotion") PROMOTION
}
