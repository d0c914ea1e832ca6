/*
 * Body of a gift list request for one shop and promotion engine, which Gson writes under the keys
 * given in each SerializedName.
 */
package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName

data class GiftPromotionGiftListRequest(
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("promotionEngineId")
    val promotionEngineId: Int,
    @SerializedName("promotionTagList")
    val promotionTagList: List<String>?,
    @SerializedName("collectionIdList")
    val collectionIdList: List<String>?,
)
