/*
 * Describes what a highlight points to: an optional content type, a key, a deep link and an
 * optional web link. It is parcelled field by field. Because type may be null, it is preceded by
 * an int presence flag, and createFromParcel reads that flag first to decide whether an enum name
 * follows.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.os.Parcel
import android.os.Parcelable

/**
 * [HighlightContent] - Entity class.
 */
class HighlightContent(
        val type: HighlightContentType?,
        val key: String,
        val deepLink: String,
        val link: String?
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Flag 1 means the enum name follows; flag 0 means no name is written, and the reader must not
    // read one.
    if (type != null) {
      dest.writeInt(1)
      dest.writeString(type.name)
    } else {
      dest.writeInt(0)
    }
    dest.writeString(key)
    dest.writeString(deepLink)
    // Parcel.writeString accepts null, so a missing link is written as null and read back as null.
    dest.writeString(link)
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<HighlightContent> {
    override fun createFromParcel(parcel: Parcel): HighlightContent {
      val type = parcel.readInt() != 0
      return HighlightContent(
          if (type) HighlightContentType.valueOf(parcel.readString()) else null,
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<HighlightContent?>(size)
  }

}
