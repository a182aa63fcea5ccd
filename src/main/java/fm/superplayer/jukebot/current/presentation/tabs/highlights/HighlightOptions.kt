/*
 * Holds a highlight's two display flags and parcels each as an int, 1 for true and 0 for false.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.os.Parcel
import android.os.Parcelable

class HighlightOptions(
    val dismissable: Boolean,
    val show_call_to_action: Boolean
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if (dismissable) 1 else 0)
    dest.writeInt(if (show_call_to_action) 1 else 0)
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<HighlightOptions> {
    /**
     * The ints are read in write order, dismissable first, and any non-zero value reads as true.
     */
    override fun createFromParcel(parcel: Parcel) = HighlightOptions(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun newArray(size: Int) = arrayOfNulls<HighlightOptions?>(size)
  }

}
