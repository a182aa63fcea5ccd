/*
 * Realm-stored category of playlists that can also travel in a Parcel and carries its own expiry
 * time. Writing and reading the Parcel must keep the same order: three strings, two booleans, then
 * the playlist list and the custom playlist list.
 */
package fm.superplayer.jukebot.old.core.model

import android.app.AlarmManager
import android.os.Parcel
import android.os.Parcelable

import io.realm.RealmList
import io.realm.RealmObject

import java.util.Date

open class Category constructor(
    var id: String? = null,
    var name: String? = null,
    var key: String? = null,
    var isCustom: Boolean = false,
    var isMainCategory: Boolean = false,
    var playlists: RealmList<GenericPlaylist>? = null,
    var customPlaylists: RealmList<GenericPlaylist>? = null
) : RealmObject(), Parcelable, Expirable {

    /**
     * The string array must be sized 3 to match what writeToParcel writes; validAt is not
     * parceled, so init gives the restored copy a fresh expiry.
     */
    constructor(parcel: Parcel) : this() {
        val stringData = arrayOfNulls<String>(3)
        val booleanData = BooleanArray(2)

        parcel.readStringArray(stringData)
        parcel.readBooleanArray(booleanData)

        this.id = stringData[0]
        this.name = stringData[1]
        this.key = stringData[2]
        this.isCustom = booleanData[0]
        this.isMainCategory = booleanData[1]

        playlists = RealmList<GenericPlaylist>()
        parcel.readTypedList(playlists, GenericPlaylist.CREATOR)

        customPlaylists = RealmList<GenericPlaylist>()
        parcel.readTypedList(customPlaylists, GenericPlaylist.CREATOR)
    }

    override val validTime: Long get() {
        // Four hours: 4 × 3,600,000 = 14,400,000 ms.
        return AlarmManager.INTERVAL_HOUR * 4
    }

    override var validAt: Long = 0

    /**
     * Runs on every construction, the Parcel path included; an object created at time T gets
     * validAt = T + 14,400,000 ms.
     */
    init {
        this.validAt = Date().time + validTime
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(arrayOf(id, name, key))
        dest.writeBooleanArray(booleanArrayOf(isCustom, isMainCategory))
        dest.writeTypedList(playlists)
        dest.writeTypedList(customPlaylists)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(parcel)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
