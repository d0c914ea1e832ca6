/*
 * Parcelable written by hand: writeToParcel writes the one string, and CREATOR reads it back in
 * the same order.
 */
package com.torlanix.nineyirouter

import android.os.Parcel
import android.os.Parcelable

/** The route a route was opened from, carried with it through a parcel. */
data class ParentRouteTransInfo(val parentKey: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(parentKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentRouteTransInfo> = object : Parcelable.Creator<ParentRouteTransInfo> {
            // parentKey is non-null, so the parcel always holds a string here; a parcel written
            // some other way throws on !!.
            override fun createFromParcel(parcel: Parcel) = ParentRouteTransInfo(parcel.readString()!!)
            override fun newArray(size: Int): Array<ParentRouteTransInfo?> = arrayOfNulls(size)
        }
    }
}
