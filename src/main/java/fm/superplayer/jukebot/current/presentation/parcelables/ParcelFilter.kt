/*
 * Carries a Filter's key, name, icon address and nested playlists through a Parcel. Each playlist
 * becomes a ParcelPlaylist on the way in and a Playlist again in toModel. The list is written with
 * writeTypedList and read with createTypedArrayList using ParcelPlaylist.CREATOR, so every entry
 * goes through ParcelPlaylist's own write and read code.
 */
package fm.superplayer.jukebot.current.presentation.parcelables

import android.os.Parcel
import android.os.Parcelable

import fm.superplayer.jukebot.current.model.Filter
import fm.superplayer.jukebot.current.utils.extensions.mapArrayList

import java.util.ArrayList

class ParcelFilter(
    private var key: String?,
    private var name: String?,
    private var iconUri: String?,
    private var playlists: ArrayList<ParcelPlaylist>?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(ParcelPlaylist.CREATOR)
    )

    constructor(filter: Filter) : this(
        filter.key,
        filter.name,
        filter.iconUrl,
        filter.playlists?.mapArrayList { ParcelPlaylist(it) }
    )

    /**
     * Nothing is written for a null parcel. The order key, name, iconUri, playlists mirrors the
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int): Unit = with(parcel) {
        this?.writeString(key)
        this?.writeString(name)
        this?.writeString(iconUri)
        this?.writeTypedList(playlists)
    }

    fun toModel() = Filter().apply {
        key = this@ParcelFilter.key
        name = this@ParcelFilter.name
        iconUrl = this@ParcelFilter.iconUri
        // A null playlists list stays null here.
        playlists = this@ParcelFilter.playlists?.mapArrayList { it.toModel() }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelFilter> =
            object : Parcelable.Creator<ParcelFilter> {
                override fun createFromParcel(source: Parcel): ParcelFilter = ParcelFilter(source)
                override fun newArray(size: Int): Array<ParcelFilter?> = arrayOfNulls(size)
            }
    }
}
