/*
 * Gson model for one gift rule of a promotion, made Parcelable so it can be passed through Android
 * bundles and intents. The Parcel constructor and writeToParcel must match field for field and in
 * the same order. Each nullable Int or Boolean is written as a presence flag followed by its
 * value, strings are written directly, and the BigDecimal goes through Java serialization.
 */
package com.torlanix.data.model.promotion.v3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class PromotionEngineDetailGiftRule(

    @SerializedName("IsMultiplePic")
    val isMultiplePic: Boolean?,

    @SerializedName("PicUrl")
    val picUrl: String?,

    @SerializedName("PromotionTag")
    val promotionTag: String?,

    @SerializedName("CollectionId")
    val collectionId: String?,

    @SerializedName("Qty")
    val qty: Int?,

    @SerializedName("ReachPiece")
    val reachPiece: Int?,

    @SerializedName("ReachPrice")
    val reachPrice: BigDecimal?,

    @SerializedName("Type")
    val type: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding, removing or
     * reordering a field on only one side shifts every later read and corrupts the rebuilt object.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) { // isMultiplePic is Boolean?
            null
        } else {
            // The second int holds the value itself, and any nonzero value means true.
            parcel.readInt() != 0
        }, // isMultiplePic
        parcel.readString(), // picUrl
        parcel.readString(), // promotionTag
        parcel.readString(), // collectionId
        if (parcel.readInt() == 0) { // qty is Int?
            null
        } else {
            parcel.readInt()
        }, // qty
        if (parcel.readInt() == 0) { // ReachPiece is Int?
            null
        } else {
            parcel.readInt()
        }, // ReachPiece
        parcel.readSerializable() as BigDecimal?, // ReachPrice
        parcel.readString(), // Type
    )

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A flag of 0 means null and no value follows, while a flag of 1 is followed by the value,
        // so false is written as 1 then 0.
        if (isMultiplePic == null) { // isMultiplePic is Boolean?
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMultiplePic) 1 else 0)
        }

        out.writeString(picUrl) // picUrl
        out.writeString(promotionTag) // promotionTag
        out.writeString(collectionId) // collectionId
        if (qty == null) { // qty is Int?
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(qty)
        }

        if (reachPiece == null) { // ReachPiece is Int?
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reachPiece)
        }

        // A null reachPrice is written as well, and the constructor casts what it reads back to
        // BigDecimal?.
        out.writeSerializable(reachPrice) // ReachPrice
        out.writeString(type) // Type
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionEngineDetailGiftRule> = object : Parcelable.Creator<PromotionEngineDetailGiftRule> {
            override fun createFromParcel(parcel: Parcel): PromotionEngineDetailGiftRule {
                return PromotionEngineDetailGiftRule(parcel)
            }

            override fun newArray(size: Int): Array<PromotionEngineDetailGiftRule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
