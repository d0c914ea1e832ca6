/*
 * Holds a coupon setup entry: two ids, an optional start date and a type string defaulting to All.
 * Gson fills it from JSON, and Parcelable carries it between components. writeToParcel writes two
 * longs, then the date as a nested Parcelable, then the string. createFromParcel must read them
 * back in exactly that sequence, because Parcel keeps no field names.
 */
package com.torlanix.data.model.cytero

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

data class MemberCouponSetupItem(
    @SerializedName("CyteRoId")
    val cyteRoId: Long = 0L,
    @SerializedName("CyteRoSlaveId")
    val cyteRoSlaveId: Long = 0L,
    @SerializedName("UsingStartDateTime")
    val usingStartDateTime: TorlanixDate? = null,
    @SerializedName("CyteRoType")
    val cyteRoType: String = "All"
) : Parcelable {
    /**
     * No file descriptors are held, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(cyteRoId)
        out.writeLong(cyteRoSlaveId)
        // A null date is written as a null marker, which readParcelable turns back into null.
        out.writeParcelable(usingStartDateTime, i)
        // cyteRoType is never null when written, which is what lets the reader assert non-null
        // with !!.
        out.writeString(cyteRoType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberCouponSetupItem> = Creator()
    }

    class Creator : Parcelable.Creator<MemberCouponSetupItem> {
        override fun createFromParcel(parcel: Parcel): MemberCouponSetupItem {
            // The date is read with this class's loader so the unparcelled TorlanixDate class
            // resolves.
            return MemberCouponSetupItem(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable<TorlanixDate>(
                    MemberCouponSetupItem::class.java.classLoader
                ),
                parcel.readString()!!
            )
        }

        /**
         * Android calls this to size arrays, and the slots start null.
         */
        override fun newArray(i: Int): Array<MemberCouponSetupItem?> {
            return arrayOfNulls(i)
        }
    }
}
