/*
 * Lets a chosen filter tag travel inside a Bundle or Intent: writeToParcel writes only the tag id
 * and CREATOR reads that one string back.
 */
package com.torlanix.base.data.productfilter

import android.os.Parcel
import android.os.Parcelable

/**
 * A product tag chosen in the product filter, carried between screens by its id.
 */
data class SelectedItemTag(val tagId: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedItemTag> = object : Parcelable.Creator<SelectedItemTag> {
            // A null string read from the parcel becomes an empty tag id instead of a null one.
            override fun createFromParcel(parcel: Parcel): SelectedItemTag = SelectedItemTag(parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<SelectedItemTag?> = arrayOfNulls(size)
        }
    }
}
