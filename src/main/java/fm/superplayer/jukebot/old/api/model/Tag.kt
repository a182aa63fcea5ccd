/*
 * Gson model of a tag identified by its key, with a display name and a description.
 */
package fm.superplayer.jukebot.old.api.model

import com.google.gson.annotations.SerializedName

open class Tag(

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("description")
    val description: String? = null
)
