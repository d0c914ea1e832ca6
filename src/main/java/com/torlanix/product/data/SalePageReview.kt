/*
 * Holds one product review and writes it into an Android Parcel field by field. It is rebuilt
 * through the static CREATOR that the framework looks up.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

data class SalePageReview(
    val userName: String,
    val dateTime: Long,
    val starLevel: Int,
    val skuName: String,
    val content: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order. createFromParcel reads them back in the same order,
     * so any reordering here must be mirrored there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userName)
        out.writeLong(dateTime)
        out.writeInt(starLevel)
        out.writeString(skuName)
        out.writeString(content)
    }

    class SalePageReviewCreator : Parcelable.Creator<SalePageReview> {
        /**
         * The !! assertions make rebuilding throw NullPointerException if any string slot was read
         * as null.
         */
        override fun createFromParcel(parcel: Parcel): SalePageReview {
            return SalePageReview(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SalePageReview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalePageReview> = SalePageReviewCreator()
    }
}
