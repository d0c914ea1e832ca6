package com.torlanix.data.model.reward

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A gift members can get for its reward points, with the barcode shown to claim it.
 */
@Parcelize
class RewardPointGiftList(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("ImageUrl")
    val imageUrl: String? = null,
    @SerializedName("BarCode")
    val barCode: String? = null,
    @SerializedName("BarCodeTypeDef")
    val barCodeTypeDef: String? = null,
    @SerializedName("Point")
    val point: Int = 0,
) : Parcelable, Comparable<RewardPointGiftList> {
    /** Gifts order by the points they cost. */
    override fun compareTo(other: RewardPointGiftList): Int = point.compareTo(other.point)
}
