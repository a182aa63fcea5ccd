/*
 * Holds one highlight card's data and makes it Parcelable. writeToParcel and createFromParcel must
 * handle the fields in exactly the same order. The nested content, media and options objects write
 * and read their own fields at their place in that order. Any change to one side of the order must
 * be made on the other side too.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.os.Parcel
import android.os.Parcelable

class Highlight(
        val _id: String,
        val size: HighlightSizeType,
        val content: HighlightContent,
        val media: HighlightMedia,
        val title: String,
        val description: String,
        val call_to_action: String,
        val options: HighlightOptions
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(_id)
    // The enum is stored by its name, so reading depends on valueOf finding a constant with that
    // same name.
    dest.writeString(size.name)
    content.writeToParcel(dest, 0)
    media.writeToParcel(dest, 0)
    dest.writeString(title)
    dest.writeString(description)
    dest.writeString(call_to_action)
    options.writeToParcel(dest, 0)
  }

  override fun describeContents() = 0

  /**
   * Naming the companion CREATOR gives the class the static CREATOR field that the Android
   * framework looks up when unparcelling.
   */
  companion object CREATOR : Parcelable.Creator<Highlight> {
    override fun createFromParcel(parcel: Parcel): Highlight {
      return Highlight(
          parcel.readString(),
          HighlightSizeType.valueOf(parcel.readString()),
          HighlightContent.CREATOR.createFromParcel(parcel),
          HighlightMedia.CREATOR.createFromParcel(parcel),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          HighlightOptions.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<Highlight?>(size)
  }

}
