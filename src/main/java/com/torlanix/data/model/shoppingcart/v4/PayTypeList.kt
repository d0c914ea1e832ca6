package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One pay type of a checkout pay-type group, with the credit card brands it takes.
 */
@Parcelize
class PayTypeList(
    @SerializedName("StatisticsTypeDef")
    val statisticsTypeDef: String? = null,
    @SerializedName("CreditCardBrandList")
    val creditCardBrandList: List<CreditCardBrand>? = null,
) : Parcelable
