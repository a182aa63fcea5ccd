/*
 * Gson model of a track: the JSON keys "_type" and "_key" map to the plain properties type and
 * key, and the other keys map by their own names. The nested Track.Source holds a separate type
 * and key pair of its own. Length stays a String and duration an Int, and nothing here converts
 * between them.
 */
package fm.superplayer.jukebot.old.api.model

import com.google.gson.annotations.SerializedName

open class Track(

    @SerializedName("_type")
    val type: String? = null,

    @SerializedName("_key")
    val key: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("artist")
    val artist: String? = null,

    @SerializedName("album")
    val album: String? = null,

    @SerializedName("art")
    val art: String? = null,

    @SerializedName("media")
    val media: String? = null,

    @SerializedName("length")
    val length: String? = null,

    @SerializedName("advertiser")
    val advertiser: String? = null,

    @SerializedName("link")
    val link: String? = null,

    @SerializedName("source")
    val source: Source? = null,

    @SerializedName("duration")
    val duration: Int? = null
) {

    /**
     * Track Source
     */
    open class Source(

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("key")
        val key: String? = null
    )
}
