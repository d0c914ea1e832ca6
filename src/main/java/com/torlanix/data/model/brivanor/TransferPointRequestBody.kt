package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Request body for transferring points from one membership card to another.
 */
data class TransferPointRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("FromMembershipCardCode")
    val fromMembershipCardCode: String,
    @SerializedName("ToMembershipCardCode")
    val toMembershipCardCode: String
)
