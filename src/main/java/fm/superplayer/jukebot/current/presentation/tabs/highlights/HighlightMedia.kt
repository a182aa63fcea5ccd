/*
 * Holds a highlight's media URL and its image or gif type. Both are parcelled as strings, the type
 * first by its enum name.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.os.Parcel
import android.os.Parcelable

class HighlightMedia(
    private val type: HighlightMediaType,
    val url: String
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(type.name)
    dest.writeString(url)
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<HighlightMedia> {
    override fun createFromParcel(parcel: Parcel) = HighlightMedia(
        HighlightMediaType.valueOf(parcel.readString()),
        parcel.readString()
    )

    override fun newArray(size: Int) = arrayOfNulls<HighlightMedia?>(size)
  }

}
