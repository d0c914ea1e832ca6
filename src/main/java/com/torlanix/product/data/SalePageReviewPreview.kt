/*
 * Holds a review summary and its reviews. They go into one Parcel as a flag, the average rating,
 * the total, a count, and then each review's fields inline.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

data class SalePageReviewPreview(
    val isEnable: Boolean,
    val averageStarLevel: Double,
    val totalReviewQty: Int,
    val reviews: List<SalePageReview>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isEnable) 1 else 0)
        out.writeDouble(averageStarLevel)
        out.writeInt(totalReviewQty)
        // The count prefix tells the reader how many review blocks follow. With two reviews, the
        // parcel holds 2 followed by two five-field blocks.
        out.writeInt(reviews.size)
        for (review in reviews) {
            review.writeToParcel(out, flags)
        }
    }

    class SalePageReviewPreviewCreator : Parcelable.Creator<SalePageReviewPreview> {
        override fun createFromParcel(parcel: Parcel): SalePageReviewPreview {
            val isEnable = parcel.readInt() != 0
            val averageStarLevel = parcel.readDouble()
            val totalReviewQty = parcel.readInt()
            val size = parcel.readInt()
            val reviews: MutableList<SalePageReview> = ArrayList(size)
            for (i in 0 until size) {
                // Each review is rebuilt directly through its CREATOR. writeToParcel wrote no
                // class marker, only the raw fields, so the reading order must match the writing
                // order exactly.
                reviews.add(SalePageReview.CREATOR.createFromParcel(parcel))
            }
            return SalePageReviewPreview(
                isEnable, averageStarLevel, totalReviewQty,
                reviews
            )
        }

        override fun newArray(size: Int): Array<SalePageReviewPreview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalePageReviewPreview> = SalePageReviewPreviewCreator()
    }
}
