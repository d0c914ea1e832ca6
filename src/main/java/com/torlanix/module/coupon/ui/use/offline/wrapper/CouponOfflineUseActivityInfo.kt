/*
 * Bundles the ids and type choices that the offline-use screen needs, and flattens them into a
 * Parcel so they can travel between Android components. writeToParcel writes the fields in a fixed
 * order, and InfoParcelCreator reads them back in that same order. Enums are stored by name, and
 * the nullable id is preceded by a 0/1 presence flag.
 */
package com.torlanix.module.coupon.ui.use.offline.wrapper

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponVerificationType

/**
 * Activity info necessary for CouponOfflineUseActivity, implements Parcelable.
 */
data class CouponOfflineUseActivityInfo(
    val couponId: Long,
    val couponSlaveId: Long,
    val couponType: CouponType,
    val couponCustomTypeId: Long?,
    val couponVerificationType: CouponVerificationType,
    val isHistoryCoupon: Boolean
) : Parcelable {

    /**
     * True only for App verification on a coupon that is not a history coupon; for example, App
     * verification on a history coupon gives false.
     */
    val isAppVerificationOnly: Boolean
        get() = couponVerificationType == CouponVerificationType.App && !isHistoryCoupon

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(couponId)
        dest.writeLong(couponSlaveId)
        // Stored by name; on read, valueOf throws IllegalArgumentException if the name is no
        // longer a CouponType constant.
        dest.writeString(couponType.name)
        // A flag of 0 means null and 1 means a long follows; the reader branches on the same flag,
        // so both sides stay aligned.
        if (couponCustomTypeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(couponCustomTypeId)
        }
        dest.writeString(couponVerificationType.name)
        // The reader treats any nonzero int as true.
        dest.writeInt(if (isHistoryCoupon) 1 else 0)
    }

    class InfoParcelCreator : Parcelable.Creator<CouponOfflineUseActivityInfo> {
        override fun createFromParcel(parcel: Parcel): CouponOfflineUseActivityInfo {
            // Arguments are evaluated in the listed order, which must match writeToParcel exactly;
            // swapping two reads would shift every later value.
            return CouponOfflineUseActivityInfo(
                couponId = parcel.readLong(),
                couponSlaveId = parcel.readLong(),
                couponType = CouponType.valueOf(parcel.readString()!!),
                couponCustomTypeId = if (parcel.readInt() == 0) null else parcel.readLong(),
                couponVerificationType = CouponVerificationType.valueOf(parcel.readString()!!),
                isHistoryCoupon = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CouponOfflineUseActivityInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponOfflineUseActivityInfo> = InfoParcelCreator()
    }
}
