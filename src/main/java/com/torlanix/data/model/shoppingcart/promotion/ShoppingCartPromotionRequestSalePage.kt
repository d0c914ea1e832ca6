/*
 * Builds the sale-page entries sent, as Gson-named fields, in a shopping cart promotion request.
 * The companion factory flattens every group's sale pages from the cart data into one list and
 * maps each page to an entry. Missing ids, quantity, total payment and tags become zero or empty
 * defaults, while price and the three flags are passed through as-is.
 */
package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import java.math.BigDecimal

data class ShoppingCartPromotionRequestSalePage(
    @SerializedName("SalePageId")
    val salePageId: Long,

    @SerializedName("SaleProductId")
    val saleProductId: Long,

    @SerializedName("SaleProductSkuId")
    val saleProductSkuId: Long,

    @SerializedName("Qty")
    val qty: Int,

    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal,

    @SerializedName("TagIds")
    val tags: List<String>,

    @SerializedName("Price")
    val price: BigDecimal,

    @SerializedName("IsPurchaseExtra")
    val isPurchaseExtra: Boolean,

    @SerializedName("IsPointsPayPair")
    val isPointsPayPair: Boolean,

    @SerializedName("IsExcludePromotionByCyteRo")
    val isExcludePromotionByCyteRo: Boolean,
) {
    companion object {

        fun from(
            shoppingCartData: ShoppingCartData?
        ): List<ShoppingCartPromotionRequestSalePage> {
            // A null cart or a null group list gives an empty list rather than null, so the result
            // is then empty.
            val salePageList = shoppingCartData
                ?.salePageGroupList
                ?.flatMap { salePageGroup ->
                    salePageGroup.salePageList
                } ?: listOf()

            // Order is group by group, then page order within each group. For example, groups of 2
            // and 3 pages give 5 entries, and a page with no sale page id gets 0L.
            return salePageList.map {
                ShoppingCartPromotionRequestSalePage(
                    it.salePageId?.toLong() ?: 0L,
                    it.saleProductId?.toLong() ?: 0L,
                    it.saleProductSKUId?.toLong() ?: 0L,
                    it.qty ?: 0,
                    it.totalPayment ?: BigDecimal.ZERO,
                    it.tagIds ?: emptyList(),
                    it.price,
                    it.isPurchaseExtra,
                    it.isPointsPayPair,
                    it.isExcludePromotionByCyteRo,
                )
            }
        }
    }
}
