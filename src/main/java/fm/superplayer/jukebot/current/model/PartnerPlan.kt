/*
 * Describes a partner plan by key, price, type and level. It is parcelled as a string, a double
 * and then two enum constant names, in that order.
 */
package fm.superplayer.jukebot.current.model

import android.os.Parcel
import android.os.Parcelable

import fm.superplayer.jukebot.old.api.model.PlanType

data class PartnerPlan(val key: String,
                       val price: Double,
                       val type: PartnerPlanType,
                       val level: PlanType) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeDouble(price)
        // Both enums are written by name and restored with valueOf, which throws on a name that
        // matches no constant.
        dest.writeString(type.name)
        dest.writeString(level.name)
    }

    companion object CREATOR : Parcelable.Creator<PartnerPlan> {
        override fun createFromParcel(parcel: Parcel): PartnerPlan {
            // Reads key, price, type and level in exactly the order writeToParcel wrote them.
            return PartnerPlan(parcel.readString()!!,
                    parcel.readDouble(),
                    PartnerPlanType.valueOf(parcel.readString()!!),
                    PlanType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<PartnerPlan?> {
            return arrayOfNulls(size)
        }
    }
}
