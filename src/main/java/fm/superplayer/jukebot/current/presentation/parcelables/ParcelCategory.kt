/*
 * Packs a Category's id and name into a Parcel as two strings, storing the name as title. Unlike
 * the other parcel classes here, it offers no way back to a Category.
 */
package fm.superplayer.jukebot.current.presentation.parcelables

import android.os.Parcel
import android.os.Parcelable

import fm.superplayer.jukebot.current.model.Category

class ParcelCategory(
    var id: String? = null,
    val title: String? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    constructor(category: Category) : this(category.id, category.name)

    override fun describeContents() = 0

    /**
     * The parcel is nullable here, so nothing is written for a null parcel. Otherwise id goes
     * first and title second, which matches the read order of the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int): Unit = with(parcel) {
        this?.writeString(id)
        this?.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelCategory> =
            object : Parcelable.Creator<ParcelCategory> {
                override fun createFromParcel(source: Parcel): ParcelCategory =
                    ParcelCategory(source)

                override fun newArray(size: Int): Array<ParcelCategory?> = arrayOfNulls(size)
            }
    }
}
