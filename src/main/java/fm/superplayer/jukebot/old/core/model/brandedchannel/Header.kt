/*
 * Models a branded channel's header: a title, two colours and a list of slide items. It is written
 * to a Parcel as a three-string array followed by a typed list.
 */
package fm.superplayer.jukebot.old.core.model.brandedchannel

import android.os.Parcel
import android.os.Parcelable

open class Header(
        var text: String? = null,
        var backgroundColor: String? = null,
        var textColor: String? = null,
        var slideItems: ArrayList<SlideItem>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        // Size 3 must match the three strings written in writeToParcel. The indices keep the same
        // order: text, background colour, text colour.
        arrayOfNulls<String>(3).also { parcel.readStringArray(it) }.let {
            text = it[0]
            backgroundColor = it[1]
            textColor = it[2]
        }
        // This always assigns a new list, so slideItems is not null after it is read from a
        // parcel.
        slideItems = ArrayList<SlideItem>().also { parcel.readTypedList(it, SlideItem.CREATOR) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(arrayOf(text, backgroundColor, textColor))
        dest.writeTypedList(slideItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Header> = object : Parcelable.Creator<Header> {
            override fun createFromParcel(`in`: Parcel): Header {
                return Header(`in`)
            }

            override fun newArray(size: Int): Array<Header?> {
                return arrayOfNulls(size)
            }
        }
    }
}
