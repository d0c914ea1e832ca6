package com.torlanix.data.model.promotion.v2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A promotion: its type and discount type, and the conditions (quantity or amount) that give
 * each discount.
 */
@Parcelize
class PromotionV2Data(
    @SerializedName("TypeDef")
    val typeDef: String? = null,
    @SerializedName("DiscountTypeDef")
    val discountTypeDef: String? = null,
    @SerializedName("ConditionList")
    val conditionList: List<Condition> = emptyList(),
) : Parcelable {

    /** Buy totalQty pieces, or for totalPrice, and get discountPrice off or discountRate. */
    @Parcelize
    class Condition(
        @SerializedName("TotalQty")
        val totalQty: Int = 0,
        @SerializedName("TotalPrice")
        val totalPrice: BigDecimal = BigDecimal.ZERO,
        @SerializedName("DiscountPrice")
        val discountPrice: BigDecimal = BigDecimal.ZERO,
        @SerializedName("DiscountRate")
        val discountRate: Double = 0.0,
    ) : Parcelable
}
