/*
 * Represents one slide item with a URL and link, keeping its kind as raw text and exposing it as
 * an enum. Only the raw string, url and link are written to the parcel, and type is worked out
 * again on each access.
 */
package fm.superplayer.jukebot.old.core.model.brandedchannel

import android.os.Parcel
import android.os.Parcelable

open class SlideItem(
        private var typeString: String? = null,
        var url: String? = null,
        var link: String? = null
) : Parcelable {

    /**
     * The text is lower-cased before matching, so "image", "Image" or "IMAGE" all map to IMAGE,
     * and null or any other text maps to UNKNOWN.
     */
    val type: Type
        get() = when (typeString?.toLowerCase()) {
            "image" -> Type.IMAGE
            else -> Type.UNKNOWN
        }

    constructor(parcel: Parcel) : this() {
        arrayOfNulls<String>(3).also { parcel.readStringArray(it) }.let {
            typeString = it[0]
            url = it[1]
            link = it[2]
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(arrayOf(typeString, url, link))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideItem> = object : Parcelable.Creator<SlideItem> {
            override fun createFromParcel(`in`: Parcel): SlideItem {
                return SlideItem(`in`)
            }

            override fun newArray(size: Int): Array<SlideItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * UNKNOWN covers every value the type getter does not recognise.
     */
    enum class Type {
        UNKNOWN, IMAGE
    }
}
