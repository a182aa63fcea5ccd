/*
 * Carries a partner's texts, brand images and the extra details it requires, and moves it between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, because a parcel stores no field names.
 */
package fm.superplayer.jukebot.current.model

import android.os.Parcel
import android.os.Parcelable

data class Partner(val name: String,
                   val helpText: String,
                   val brand: PartnerBrand,
                   val cancellationText: String?,
                   val additionalInfo: List<PartnerAdditionalInfo>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(helpText)
        // The brand is written inline with its own method, and CREATOR reads it back the same way,
        // between helpText and cancellationText.
        brand.writeToParcel(dest, 0)
        dest.writeString(cancellationText)
        // A null list writes only 0, while a list such as [CPF, EMAIL] writes 1, 2, "CPF",
        // "EMAIL", so a null list and an empty one stay distinct after reading.
        if (additionalInfo != null) {
            dest.writeInt(1)
            dest.writeInt(additionalInfo.count())
            additionalInfo.forEach { dest.writeString(it.name) }
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Partner> {
        override fun createFromParcel(parcel: Parcel): Partner {
            val name: String? = parcel.readString()
            val helpText: String? = parcel.readString()
            val brand = PartnerBrand.CREATOR.createFromParcel(parcel)
            val cancellationText: String? = parcel.readString()
            val hasAdditionalInfo = parcel.readInt()
            var additionalInfo: MutableList<PartnerAdditionalInfo>? = null
            if (hasAdditionalInfo != 0) {
                val count = parcel.readInt()
                additionalInfo = ArrayList(count)
                (0 until count).forEach {
                    val partnerAdditionalInfoName: String? = parcel.readString()
                    // valueOf throws if the stored name matches no PartnerAdditionalInfo constant.
                    additionalInfo.add(PartnerAdditionalInfo.valueOf(partnerAdditionalInfoName!!))
                }
            }

            return Partner(name!!, helpText!!, brand, cancellationText, additionalInfo)
        }

        override fun newArray(size: Int): Array<Partner?> {
            return arrayOfNulls(size)
        }
    }
}
