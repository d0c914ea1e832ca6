package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * One line of the cart: which sale page, product and SKU, how many, what they cost, its tags and
 * how promotions and e-coupons treat it.
 */
@Parcelize
class SalePageList(
    @SerializedName("SalePageId")
    val salePageId: Int = 0,
    @SerializedName("SaleProductId")
    val saleProductId: Int = 0,
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Int = 0,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("SkuPropertyDisplay")
    val skuPropertyDisplay: String? = null,
    @SerializedName("Qty")
    val qty: Int = 0,
    @SerializedName("Price")
    val price: BigDecimal = BigDecimal.ZERO,
    @SerializedName("AveragePayment")
    val averagePayment: BigDecimal = BigDecimal.ZERO,
    @SerializedName("TotalPrice")
    val totalPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal = BigDecimal.ZERO,
    @SerializedName("SourceShopCategoryId")
    val sourceShopCategoryId: Int? = null,
    @SerializedName("TagIds")
    val tagIds: List<String>? = null,
    @SerializedName("IsPurchaseExtra")
    val isPurchaseExtra: Boolean = false,
    @SerializedName("IsPointsPayPair")
    val isPointsPayPair: Boolean = false,
    @SerializedName("IsExcludePromotionByCyteRo")
    val isExcludePromotionByCyteRo: Boolean = false,
) : Parcelable
