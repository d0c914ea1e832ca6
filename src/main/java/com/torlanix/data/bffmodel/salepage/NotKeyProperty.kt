/*
 * A Parcelable pair of a title and a list of strings. writeToParcel and Creator.createFromParcel
 * must keep the same field order, title first and then the list.
 */
package com.torlanix.data.bffmodel.salepage

import android.os.Parcel
import android.os.Parcelable

data class NotKeyProperty(
    val title: String,
    val contentList: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(title)
            writeStringList(contentList)
        }
    }

    class Creator : Parcelable.Creator<NotKeyProperty> {

        /**
         * The !! checks throw NullPointerException if the parcel holds a null title or list,
         * because both properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): NotKeyProperty {
            return NotKeyProperty(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<NotKeyProperty?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotKeyProperty> = Creator()
    }
}
