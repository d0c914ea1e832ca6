package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A promotion a sale page of the cart takes part in.
 */
@Parcelize
class SalePagePromotionList(
    @SerializedName("PromotionId")
    val promotionId: Int = 0,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("TypeDef")
    val typeDef: String? = null,
    @SerializedName("IsConditionMatched")
    val isConditionMatched: Boolean = false,
) : Parcelable
