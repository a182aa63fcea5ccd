/*
 * Lists the kinds of suggestion, which Gson reads from the strings "1", "2" and "3".
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class SuggestionType {
    @SerializedName("1") RECOMMENDATION,
    @SerializedName("2") RECENTLY_LISTENED,
    @SerializedName("3") RELATED_TO
}
