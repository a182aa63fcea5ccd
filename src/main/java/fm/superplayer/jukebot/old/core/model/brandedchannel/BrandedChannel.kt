/*
 * Holds a branded channel's key, image, header and content, and turns them into an Android Parcel
 * and back. The parcel constructor must read in exactly the order writeToParcel writes: first a
 * two-string array, then the header, then the content, each nested object with its own class name.
 */
package fm.superplayer.jukebot.old.core.model.brandedchannel

import android.os.Parcel
import android.os.Parcelable

open class BrandedChannel(
        var key: String? = null,
        var image: String? = null,
        var header: Header? = null,
        var content: Content? = null
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        // The array size must match the two strings written below, because Parcel.readStringArray
        // rejects an array of a different length.
        arrayOfNulls<String>(2).also { parcel.readStringArray(it) }.let {
            key = it[0]
            image = it[1]
        }
        header = parcel.readParcelable(Header::class.java.classLoader)
        content = parcel.readParcelable(Content::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(arrayOf(key, image))
        dest.writeParcelable(header, flags)
        dest.writeParcelable(content, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandedChannel> = object : Parcelable.Creator<BrandedChannel> {
            override fun createFromParcel(`in`: Parcel): BrandedChannel {
                return BrandedChannel(`in`)
            }

            override fun newArray(size: Int): Array<BrandedChannel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
