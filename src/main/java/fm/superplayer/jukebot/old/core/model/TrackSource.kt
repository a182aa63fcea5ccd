/*
 * Realm-stored playlist source, holding a type and a key, that a Track can carry through a Parcel.
 * It is written as a two-string array in the order type, key.
 */
package fm.superplayer.jukebot.old.core.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class TrackSource(
    var type: String? = null,
    var key: String? = null
) : RealmObject(), Parcelable {

    constructor(parcel: Parcel) : this() {
        // Index 0 is type and index 1 is key, matching the order in writeToParcel.
        val arrayString = arrayOfNulls<String>(2)
        parcel.readStringArray(arrayString)

        type = arrayString[0]
        key = arrayString[1]
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(
            arrayOf(
                this.type,
                this.key
            )
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TrackSource> = object : Parcelable.Creator<TrackSource> {
            override fun createFromParcel(parcel: Parcel): TrackSource {
                return TrackSource(parcel)
            }

            override fun newArray(size: Int): Array<TrackSource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
