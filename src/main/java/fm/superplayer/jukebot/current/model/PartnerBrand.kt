/*
 * Groups a partner's brand image references: a normal thumbnail, a negative thumbnail and an
 * optional original. They are parcelled as three strings in a fixed order.
 */
package fm.superplayer.jukebot.current.model

import android.os.Parcel
import android.os.Parcelable

data class PartnerBrand(val thumb: String,
                        val thumbNegative: String,
                        val original: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(thumb)
        dest.writeString(thumbNegative)
        dest.writeString(original)
    }

    companion object CREATOR : Parcelable.Creator<PartnerBrand> {
        override fun createFromParcel(parcel: Parcel): PartnerBrand {
            // Reads in the same order writeToParcel writes. The two thumbnails must be non-null,
            // so a null there throws, while original may come back null.
            return PartnerBrand(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PartnerBrand?> {
            return arrayOfNulls(size)
        }
    }
}
