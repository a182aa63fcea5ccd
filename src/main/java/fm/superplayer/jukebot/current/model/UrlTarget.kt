/*
 * Lists the two targets a URL can have, which Gson reads from lowercase names.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

enum class UrlTarget {
    @SerializedName("internal") INTERNAL,
    @SerializedName("external") EXTERNAL
}
