/*
 * Holds one customer service contact that Gson reads from JSON and that travels between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the same fields
 * in the same order, or the values will be read into the wrong properties.
 */
package com.torlanix.data.model.lansavio

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomerService(
    @SerializedName("Type")
    val type: CustomServiceType?,

    @SerializedName("Name")
    val name: String?,

    @SerializedName("Link")
    val link: String?,

    @SerializedName("TimeData")
    val displayTime: String?,

    @SerializedName("Note")
    val note: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is written by name, so a leading int marks its presence: 0 means null, and 1
        // means a name string follows.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        out.writeString(name)
        out.writeString(link)
        out.writeString(displayTime)
        out.writeString(note)
    }

    class Creator : Parcelable.Creator<CustomerService> {
        override fun createFromParcel(parcel: Parcel): CustomerService {
            // Reads the flag, then the name, then the four strings in write order; valueOf throws
            // if the name matches no constant.
            return CustomerService(if(parcel.readInt() == 0) null else CustomServiceType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CustomerService?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerService> = Creator()
    }
}
