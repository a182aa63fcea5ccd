/*
 * Describes the body of a branded channel: two colour strings, an optional call to action and a
 * list of playlists, written to a Parcel in that order and read back in the same order. The call
 * to action goes through writeParcelable, which stores its class name. The playlists use
 * typed-list calls that depend on GenericPlaylist.CREATOR.
 */
package fm.superplayer.jukebot.old.core.model.brandedchannel

import android.os.Parcel
import android.os.Parcelable
import fm.superplayer.jukebot.old.core.model.GenericPlaylist

open class Content(
        var backgroundColor: String? = null,
        var textColor: String? = null,
        var callToAction: CallToAction? = null,
        var playlistList: ArrayList<GenericPlaylist>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        arrayOfNulls<String>(2).also { parcel.readStringArray(it) }.let {
            backgroundColor = it[0]
            textColor = it[1]
        }
        callToAction = parcel.readParcelable(CallToAction::class.java.classLoader)
        // This always fills a new list, so playlistList is never null after it is read from a
        // parcel.
        playlistList = ArrayList<GenericPlaylist>().also { parcel.readTypedList(it, GenericPlaylist.CREATOR) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(arrayOf(backgroundColor, textColor))
        dest.writeParcelable(callToAction, flags)
        dest.writeTypedList(playlistList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
            override fun createFromParcel(`in`: Parcel): Content {
                return Content(`in`)
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }
}
