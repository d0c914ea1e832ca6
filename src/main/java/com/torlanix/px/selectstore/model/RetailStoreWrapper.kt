/*
 * Holds one retail store's position, name, address, pickup and opening times, and status flags. It
 * converts to and from an Android Parcel so it can pass between components.
 */
package com.torlanix.px.selectstore.model

import android.os.Parcel
import android.os.Parcelable

data class RetailStoreWrapper(
    val storeId: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val cityName: String,
    val address: String,
    val pickupTime: String,
    val weekdayOpenTime: String,
    val weekendOpenTime: String,
    val isFullOrder: Boolean,
    val isRetailStoreEnable: Boolean,
    var isSelected: Boolean
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value. Strings are asserted non-null, so a parcel holding a null string throws
     * here.
     */
    class ParcelCreator : Parcelable.Creator<RetailStoreWrapper> {
        override fun createFromParcel(parcel: Parcel) = RetailStoreWrapper(
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<RetailStoreWrapper>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storeId)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(name)
        parcel.writeString(cityName)
        parcel.writeString(address)
        parcel.writeString(pickupTime)
        parcel.writeString(weekdayOpenTime)
        parcel.writeString(weekendOpenTime)
        // Booleans are written as ints, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isFullOrder) 1 else 0)
        parcel.writeInt(if (isRetailStoreEnable) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RetailStoreWrapper> = ParcelCreator()
    }
}
