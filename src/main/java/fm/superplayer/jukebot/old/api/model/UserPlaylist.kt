/*
 * Extends GenericPlaylist with three mutable name fields, one each for the male, female and
 * neutral variants, plus totalTracks and minRequiredTracks, which default to 0 when absent.
 */
package fm.superplayer.jukebot.old.api.model

import com.google.gson.annotations.SerializedName

open class UserPlaylist(

    @SerializedName("maleLoggedName")
    var maleLoggedName: String? = null,

    @SerializedName("femaleLoggedName")
    var femaleLoggedName: String? = null,

    @SerializedName("neutralLoggedName")
    var neutralLoggedName: String? = null,

    @SerializedName("totalTracks")
    val totalTracks: Int = 0,

    @SerializedName("minRequiredTracks")
    val minRequiredTracks: Int = 0
) : GenericPlaylist()
