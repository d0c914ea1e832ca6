/*
 * A Parcelable category with an id and a name. It is written and read in the same order, int first
 * and then string, and createFromParcel depends on that order.
 */
package com.torlanix.data.bffmodel.salepage

import android.os.Parcel
import android.os.Parcelable

data class RelatedCategory(
    val categoryId: Int,
    val categoryName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(categoryId)
            writeString(categoryName)
        }
    }

    class Creator : Parcelable.Creator<RelatedCategory> {

        /**
         * readString()!! throws NullPointerException if a null name was written; readInt needs no
         * such check.
         */
        override fun createFromParcel(parcel: Parcel): RelatedCategory {
            return RelatedCategory(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RelatedCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedCategory> = Creator()
    }
}
