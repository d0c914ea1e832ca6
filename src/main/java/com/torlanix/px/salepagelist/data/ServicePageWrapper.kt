/*
 * A Parcelable pair of a name and a PageType, where the type is written as its enum constant name.
 */
package com.torlanix.px.salepagelist.data

import android.os.Parcel
import android.os.Parcelable
import px.PageType

data class ServicePageWrapper(
    val name: String,
    val type: PageType
) : Parcelable {

    constructor() : this("", PageType.Unknown)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicePageWrapper> {
        override fun createFromParcel(parcel: Parcel): ServicePageWrapper {
            // Reads the values back in the order they were written; an unknown type name makes
            // valueOf throw, and a null string fails the !! check.
            return ServicePageWrapper(parcel.readString()!!, PageType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<ServicePageWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
