package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One pay type the checkout offers, by its StatisticsTypeDef name, with its instalment plan.
 */
@Parcelize
class DisplayPayType(
    @SerializedName("StatisticsTypeDef")
    val statisticsTypeDef: String? = null,
    @SerializedName("InstallmentType")
    val installmentType: InstallmentType = InstallmentType(),
    @SerializedName("DisplayName")
    val displayName: String? = null,
    @SerializedName("LimitedBanks")
    val limitedBanks: List<String>? = null,
    @SerializedName("PayTypeList")
    val payTypeList: List<PayTypeList>? = null,
) : Parcelable
