/*
 * Moves a UserPlaylist's key and name through a Parcel as two strings and rebuilds a UserPlaylist
 * from them with toModel. CREATOR hands incoming parcels to the Parcel constructor.
 */
package fm.superplayer.jukebot.current.presentation.parcelables

import android.os.Parcel
import android.os.Parcelable

import fm.superplayer.jukebot.current.domain.UserPlaylist

class ParcelUserPlaylist(
    private var key: String?,
    private var name: String?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    constructor(userPlaylist: UserPlaylist) : this(userPlaylist.key, userPlaylist.name)

    override fun describeContents() = 0

    /**
     * Nothing is written for a null parcel. key is written before name, the same order in which
     * the Parcel constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int): Unit = with(parcel) {
        this?.writeString(key)
        this?.writeString(name)
    }

    /**
     * Each call returns a new UserPlaylist, so changes made to the result do not affect this
     * object.
     */
    fun toModel() = UserPlaylist().apply {
        key = this@ParcelUserPlaylist.key
        name = this@ParcelUserPlaylist.name
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelUserPlaylist> =
            object : Parcelable.Creator<ParcelUserPlaylist> {
                override fun createFromParcel(source: Parcel): ParcelUserPlaylist =
                    ParcelUserPlaylist(source)

                override fun newArray(size: Int): Array<ParcelUserPlaylist?> = arrayOfNulls(size)
            }
    }
}
