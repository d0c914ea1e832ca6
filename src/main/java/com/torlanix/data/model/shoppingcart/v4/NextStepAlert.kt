/*
 * Models a checkout alert read by Gson from capitalized JSON keys: a message, a popup flag and up
 * to two buttons, each holding name, type and path strings. Both the alert and its nested
 * ButtonAction implement Parcelable by hand, so each parcel constructor must read fields in
 * exactly the order its writeToParcel writes them.
 */
package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NextStepAlert(
    @SerializedName("MainMessage")
    val message: String?,
    @SerializedName("IsShowPopup")
    val isShowPopup: Boolean?,
    @SerializedName("LeftButton")
    val leftButton: ButtonAction?,
    @SerializedName("RightButton")
    val rightButton: ButtonAction?
) : Parcelable {

    data class ButtonAction(
        @SerializedName("ButtonActionName")
        val name: String?,
        @SerializedName("ButtonActionType")
        val type: String?,
        @SerializedName("ButtonActionPath")
        val path: String?
    ) : Parcelable {

        /**
         * Reads name, type, then path, mirroring writeToParcel; reading in another order would
         * silently swap field values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(type)
            parcel.writeString(path)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ButtonAction> {
            override fun createFromParcel(parcel: Parcel): ButtonAction {
                return ButtonAction(parcel)
            }

            override fun newArray(size: Int): Array<ButtonAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each nullable non-string field is preceded by a presence int, where 0 means null and
     * anything else means a value follows; for example, a popup flag of false is read as 1 then 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0)
            null
        else
            parcel.readInt() != 0,
        if (parcel.readInt() == 0)
            null
        else
            ButtonAction(parcel),
        if (parcel.readInt() == 0)
            null
        else
            ButtonAction(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        if (isShowPopup == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The Boolean itself travels as an int, 1 for true and 0 for false.
            parcel.writeInt(if (isShowPopup) 1 else 0)
        }
        if (leftButton == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The button writes its strings directly into this parcel rather than as a nested
            // Parcelable, matching the ButtonAction(parcel) call on read.
            leftButton.writeToParcel(parcel, flags)
        }
        if (rightButton == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            rightButton.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NextStepAlert> {
        override fun createFromParcel(parcel: Parcel): NextStepAlert {
            return NextStepAlert(parcel)
        }

        override fun newArray(size: Int): Array<NextStepAlert?> {
            return arrayOfNulls(size)
        }
    }
}
