/*
 * Holds the claim-all answer read by Gson: whether claiming every item at once is allowed, and how
 * many items are still unclaimed. A hand-written Parcelable lets it travel between Android
 * components. Both values are written and read in the same order, boolean first and count second.
 * A value of true with 3 writes 1,1,1,3. A null count writes a lone 0, and the reader then returns
 * null without reading a value.
 */
package com.torlanix.data.model.cytero

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CyteRoClaimAll(
    @SerializedName("IsAllowClaimAll")
    val isAllowClaimAll: Boolean? = false,
    @SerializedName("NonTakeCyteRoCount")
    val unClaimedCouponCount: Int? = 0
) : Parcelable {
    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // Each nullable value is preceded by a 0/1 flag telling whether it is present
        if (isAllowClaimAll == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The boolean is stored as an int. The reader turns any non-zero int back into true.
            out.writeInt(if (isAllowClaimAll) 1 else 0)
        }

        if (unClaimedCouponCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(unClaimedCouponCount)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CyteRoClaimAll> = Creator()
    }

    class Creator : Parcelable.Creator<CyteRoClaimAll> {
        override fun createFromParcel(parcel: Parcel): CyteRoClaimAll {
            return CyteRoClaimAll(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(i: Int): Array<CyteRoClaimAll?> {
            return arrayOfNulls(i)
        }
    }
}
