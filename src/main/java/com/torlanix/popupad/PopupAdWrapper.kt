/*
 * Holds one popup ad's display settings as an immutable value and lets Android carry it between
 * components in a Parcel. writeToParcel writes the ten properties in declaration order, and
 * CREATOR reads them back in that same order, so the two must change together. Every property has
 * a default, so an instance can be built with no arguments.
 */
package com.torlanix.popupad

import android.os.Parcel
import android.os.Parcelable

data class PopupAdWrapper(
        val itemKey: String = "",
        val title: String = "",
        val imageUrl: String = "",
        val linkUrl: String = "",
        val adsCloseType: String = "",
        val countdownSeconds: Int = 0,
        val width: Int = 0,
        val height: Int = 0,
        val updateTimestamp: String = "",
        val displayFrequencyPerDay: Int = 1
) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three Int fields sit between the five leading Strings and updateTimestamp, and
     * createFromParcel must mirror this exact interleaving.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemKey)
        out.writeString(title)
        out.writeString(imageUrl)
        out.writeString(linkUrl)
        out.writeString(adsCloseType)
        out.writeInt(countdownSeconds)
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(updateTimestamp)
        out.writeInt(displayFrequencyPerDay)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupAdWrapper> = object : Parcelable.Creator<PopupAdWrapper> {
            override fun createFromParcel(parcel: Parcel): PopupAdWrapper {
                // Arguments are positional and must match the writeToParcel sequence; a null read
                // from the parcel fails here, since every String property is non-null.
                return PopupAdWrapper(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt())
            }

            // The framework calls this to allocate typed arrays when it unparcels lists of these
            // objects.
            override fun newArray(size: Int): Array<PopupAdWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
