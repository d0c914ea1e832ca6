package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One cart item that a promotion matched: which SKU, how many, at what price, and how many can be
 * sold at most.
 */
class PromotionEngineCalculateSalePage(
    @SerializedName("SalePageId")
    val salePageId: Long,
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Long,
    @SerializedName("SaleProductTitle")
    val saleProductTitle: String?,
    @SerializedName("SkuDisplayTitle")
    val skuDisplayTitle: String?,
    @SerializedName("Price")
    val price: BigDecimal?,
    @SerializedName("Qty")
    val qty: Int,
    @SerializedName("SalePageImageUrl")
    val salePageImageUrl: String? = null,
) {
    var maxQty: Int = 0
        private set

    fun setMaxQty(maxQty: Int) {
        this.maxQty = maxQty
    }
}
