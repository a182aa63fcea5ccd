/*
 * Carries a call to action's text, colours and link as four nullable strings, and writes them to a
 * Parcel as one string array.
 */
package fm.superplayer.jukebot.old.core.model.brandedchannel

import android.os.Parcel
import android.os.Parcelable

open class CallToAction(
        var text: String? = null,
        var textColor: String? = null,
        var backgroundColor: String? = null,
        var link: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        // The indices follow the arrayOf order in writeToParcel. A new field must be added to both
        // arrays, since size 4 must match what was written.
        arrayOfNulls<String>(4).also { parcel.readStringArray(it) }.let {
            text = it[0]
            textColor = it[1]
            backgroundColor = it[2]
            link = it[3]
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(arrayOf(text, textColor, backgroundColor, link))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallToAction> = object : Parcelable.Creator<CallToAction> {
            override fun createFromParcel(`in`: Parcel): CallToAction {
                return CallToAction(`in`)
            }

            override fun newArray(size: Int): Array<CallToAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
