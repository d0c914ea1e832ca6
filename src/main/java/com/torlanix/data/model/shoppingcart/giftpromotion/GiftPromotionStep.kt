/*
 * Gson model of one step in a gift promotion, with its piece and price thresholds, tag, collection
 * and offered sale pages.
 */
package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class GiftPromotionStep(
    @SerializedName("ReachPiece")
    val reachPiece: Int?,
    @SerializedName("ReachPrice")
    val reachPrice: BigDecimal?,
    @SerializedName("PromotionTag")
    val promotionTag: String?,
    @SerializedName("CollectionId")
    val collectionId: String?,
    @SerializedName("IsRepeatable")
    val isRepeatable: Boolean?,
    @SerializedName("SalePageList")
    val salePageList: List<GiftPromotionSalePage>?
)
