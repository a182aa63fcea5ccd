/*
 * Moves a plan type, a premium feature and five integers through Android parcels. writeToParcel
 * writes the two enum ordinals and then the five ints, and the Parcel constructor reads them back
 * in exactly that order, so both must change together.
 */
package fm.superplayer.jukebot.current.model

import android.os.Parcel
import android.os.Parcelable

import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature

class ConversionData(val planType: PlanType, val feature: PremiumFeature, val image: Int, val title: Int, val subtitle: Int, val actionButton: Int, val dismissButton: Int) : Parcelable{

    /**
     * An ordinal outside the current enum range throws ArrayIndexOutOfBoundsException, and
     * reordering constants silently maps a stored ordinal to another value.
     */
    constructor(source: Parcel) : this(
            PlanType.values()[source.readInt()],
            PremiumFeature.values()[source.readInt()],
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(planType.ordinal)
        writeInt(feature.ordinal)
        writeInt(image)
        writeInt(title)
        writeInt(subtitle)
        writeInt(actionButton)
        writeInt(dismissButton)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up to recreate instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConversionData> = object : Parcelable.Creator<ConversionData> {
            override fun createFromParcel(source: Parcel): ConversionData = ConversionData(source)
            override fun newArray(size: Int): Array<ConversionData?> = arrayOfNulls(size)
        }
    }
}
