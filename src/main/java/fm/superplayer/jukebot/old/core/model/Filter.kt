/*
 * A parcelable, expiring filter that holds display strings and a list of GenericPlaylist, which
 * its getters split by isCustom. validAt is set at construction to four hours ahead. Parcelling
 * writes the seven strings as one array and then the typed playlist list, and the Parcel
 * constructor reads them back in that order.
 */
package fm.superplayer.jukebot.old.core.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.Date

open class Filter(var key: String? = null, var name: String? = null, var color: String? = null, var iconUrl: String? = null,
             var iconNegativeUrl: String? = null, var artUrl: String? = null, var description: String? = null,
             var playlists: ArrayList<fm.superplayer.jukebot.old.core.model.GenericPlaylist>? = null) : Parcelable, Expirable {

    /**
     * Both split lists are null when playlists is null.
     */
    val customPlaylists: List<fm.superplayer.jukebot.old.core.model.GenericPlaylist>?
        get() = playlists?.filter { it.isCustom }

    val normalPlaylists: List<fm.superplayer.jukebot.old.core.model.GenericPlaylist>?
        get() = playlists?.filter { !it.isCustom }

    /**
     * validTime is a getter, so it is usable here. An instance created at time t gets validAt = t
     * + 14,400,000 ms.
     */
    override var validAt: Long = Date().time + validTime

    override val validTime: Long
        get() = Expirable.HOUR * 4

    override fun isExpired(): Boolean {
        return super.isExpired()
    }

    /**
     * validAt is not parcelled, so it is recomputed by this() and an unparcelled filter gets a
     * fresh four hours.
     */
    constructor(`in`: Parcel) : this() {
        // The size and indices must match the array order in writeToParcel.
        val data = arrayOfNulls<String>(7)
        `in`.readStringArray(data)
        key = data[0]
        name = data[1]
        color = data[2]
        iconUrl = data[3]
        iconNegativeUrl = data[4]
        artUrl = data[5]
        description = data[6]

        playlists = ArrayList()
        `in`.readTypedList(playlists, fm.superplayer.jukebot.old.core.model.GenericPlaylist.CREATOR)

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(arrayOf(key, name, color, iconUrl, iconNegativeUrl, artUrl, description))
        dest.writeTypedList(playlists)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = object : Parcelable.Creator<Filter> {
            override fun createFromParcel(`in`: Parcel) = Filter(`in`)
            override fun newArray(size: Int): Array<Filter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
